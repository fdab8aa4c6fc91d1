// Stand-in for the Aliyun VOD upload SDK (not served by any registry; no VOD server here): an "upload" reads the local file and succeeds once the upload auth is set.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.common.VodUploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VODUploadClientImpl {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final Set<UploadFileInfo> authorized = new HashSet<>();
    private VODUploadCallback callback;
    private VodUploadStateType status = VodUploadStateType.INIT;

    public VODUploadClientImpl(Context context) {
    }

    /**
     * The part size is ignored here, whereas the real SDK uses it to split the file into upload
     * parts.
     */
    public void setPartSize(long partSize) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    public List<UploadFileInfo> listFiles() {
        return files;
    }

    public void clearFiles() {
        files.clear();
        authorized.clear();
    }

    public VodUploadStateType getStatus() {
        return status;
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        if (!TextUtils.isEmpty(uploadAuth) && !TextUtils.isEmpty(uploadAddress)) authorized.add(info);
    }

    /**
     * Nothing is sent over the network. Each readable file with auth and address set is reported
     * as fully uploaded at once, whereas the real SDK uploads it and reports progress as parts go
     * out.
     */
    public void start() {
        status = VodUploadStateType.STARTED;
        main.post(() -> {
            for (UploadFileInfo info : new ArrayList<>(files)) {
                if (status != VodUploadStateType.STARTED) return;
                callback.onUploadStarted(info);
                File file = new File(info.getFilePath());
                if (!authorized.contains(info)) {
                    callback.onUploadFailed(info, "InvalidUploadAuth", "upload auth or address not set");
                } else if (!file.isFile() || !file.canRead()) {
                    callback.onUploadFailed(info, "FileNotExist", "file not found: " + info.getFilePath());
                } else {
                    callback.onUploadProgress(info, file.length(), file.length());
                    callback.onUploadSucceed(info);
                }
            }
            status = VodUploadStateType.FINISHED;
        });
    }

    public void stop() {
        status = VodUploadStateType.STOPPED;
    }
}
