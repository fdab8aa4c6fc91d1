// Stand-in for the Aliyun VOD upload SDK (not served by any registry; no VOD server here): client states.
package com.alibaba.sdk.android.vod.upload.common;

public enum VodUploadStateType {
    INIT, STARTED, STOPPED, FINISHED
}
