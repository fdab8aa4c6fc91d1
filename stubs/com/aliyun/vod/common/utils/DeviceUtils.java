// Stand-in for the Aliyun VOD common utils (not served by any registry): unit conversion.
package com.aliyun.vod.common.utils;

import android.content.Context;

public class DeviceUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
