// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): entering a room succeeds at once.
package com.baijiayun.livecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPLaunchListener;

public class LiveSDK {
    public static String customEnvironmentPrefix;

    public static LPConstants.LPDeployType getDeployType() {
        return LPConstants.LPDeployType.Product;
    }

    /** Returns the room at once; the launch callbacks follow on the main thread. */
    public static LiveRoom enterRoom(Context context, String joinCode, String userName, LPLaunchListener listener) {
        LiveRoom room = new LiveRoom(userName);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onLaunchSteps(1, 1);
            listener.onLaunchSuccess(room);
        });
        return room;
    }
}
