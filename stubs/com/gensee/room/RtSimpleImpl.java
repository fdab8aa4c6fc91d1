// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): joining a room succeeds as a working host would.
package com.gensee.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSVideoView;

public abstract class RtSimpleImpl {
    private final RtSdk rtSdk = new RtSdk();
    private final Handler main = new Handler(Looper.getMainLooper());

    public RtSdk getRtSdk() {
        return rtSdk;
    }

    /** initResult is what RtComp.Callback.onInited handed over; the join is reported as accepted. */
    public void joinWithParam(String sDomain, String initResult) {
        main.post(() -> {
            onJoin(true);
            onRoomJoin(0, new UserInfo(), false);
        });
    }

    public void leave(boolean endRoom) {
        main.post(() -> onRelease(0));
    }

    public void setVideoView(GSVideoView videoView) {
    }

    public abstract Context onGetContext();

    protected abstract void onVideoStart();

    protected abstract void onVideoEnd();

    protected abstract void onRelease(int reason);

    public abstract void onJoin(boolean success);

    public void onRoomJoin(int result, UserInfo self, boolean currentExistVod) {
    }

    public void onRoomUserJoin(UserInfo user) {
    }

    public void onRoomPublish(State state) {
    }

    public void onNetworkReport(byte level) {
    }
}
