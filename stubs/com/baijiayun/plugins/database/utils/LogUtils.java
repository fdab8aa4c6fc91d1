// Stand-in for the BaiJiaYun SDK's log helper (not served by any registry).
package com.baijiayun.plugins.database.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String message) {
        Log.e("LogUtils", String.valueOf(message));
    }
}
