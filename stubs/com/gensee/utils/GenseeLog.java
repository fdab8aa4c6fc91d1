// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): logging.
package com.gensee.utils;

import android.util.Log;

public class GenseeLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
