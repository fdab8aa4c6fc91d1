// Stand-in for the ZEGO Express SDK (not served by any registry): the engine's debug log.
package im.zego.zegoexpress.internal;

import android.util.Log;

import im.zego.zegoexpress.utils.ZegoDebugLevel;

public class ZegoExpressEngineInternalImpl {
    public static void printDebugInfo(ZegoDebugLevel level, int module, String func, int errorCode) {
        Log.println(level == ZegoDebugLevel.ERROR ? Log.ERROR : Log.INFO, "ZegoExpress", func + " " + errorCode);
    }
}
