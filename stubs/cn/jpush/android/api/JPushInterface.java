// Stand-in for the JPush SDK (not served by any registry; no push server here): init registers nothing, so no push arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
