// Stand-in for the BaiJiaYun live UI SDK (live-ui, not served by any registry): enterRoom opens the SDK's room screen.
package com.baijiayun.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baijiayun.live.ui.activity.LiveRoomActivity;
import com.baijiayun.livecore.context.LPConstants;

public class LiveSDKWithUI {
    public interface LiveSDKEnterRoomListener {
        void onError(String message);
    }

    public interface LPRoomExitCallback {
        void exit();
    }

    public interface LPRoomChangeRoomListener {
    }

    public interface RoomEnterConflictListener {
        void onConflict(Context context, LPConstants.LPEndType endType, LPRoomExitCallback callback);
    }

    public interface LPRoomResumeListener {
        void onResume(Context context, LPRoomChangeRoomListener listener);
    }

    public interface LPRoomExitListener {
        void onRoomExit(Context context, LPRoomExitCallback callback);
    }

    public static LPRoomResumeListener roomResumeListener;
    public static LPRoomExitListener roomExitListener;

    /**
     * The listener is ignored in this stub and never gets onError: the room screen opens with the
     * code and name as extras, whatever their value.
     */
    public static void enterRoom(Context context, String code, String name, LiveSDKEnterRoomListener listener) {
        Intent intent = new Intent(context, LiveRoomActivity.class).putExtra("code", code).putExtra("name", name);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** No second login happens here, so the conflict listener is never called. */
    public static void setEnterRoomConflictListener(RoomEnterConflictListener listener) {
    }

    public static void setRoomLifeCycleListener(LPRoomResumeListener listener) {
        roomResumeListener = listener;
    }

    public static void setRoomExitListener(LPRoomExitListener listener) {
        roomExitListener = listener;
    }
}
