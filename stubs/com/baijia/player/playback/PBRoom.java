// Stand-in for the BaiJiaYun playback SDK (com.baijia.player, not served by any registry): a playback room; entering succeeds and the bound player's events reach the player listener.
package com.baijia.player.playback;

import android.os.Handler;
import android.os.Looper;

import com.baijia.player.playback.mocklive.OnPlayerListener;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.context.OnLiveRoomListener;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;

public class PBRoom implements LiveRoom {
    private OnPlayerListener playerListener;
    private BJPlayerView playerView;

    /** The stand-in raises no room errors. */
    public void setOnLiveRoomListener(OnLiveRoomListener listener) {
    }

    /**
     * Entry succeeds in one launch step posted to the main looper with no connection made, whereas
     * the real SDK connects to the room service and can report a launch failure.
     */
    public void enterRoom(LPLaunchListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onLaunchSteps(1, 1);
            listener.onLaunchSuccess(this);
        });
    }

    public void bindPlayerView(BJPlayerView view) {
        playerView = view;
        view.setOnPlayerViewListener(new OnPlayerViewListener() {
            @Override
            public void onPlay(BJPlayerView v) {
                if (playerListener != null) playerListener.onPlay(v);
            }

            @Override
            public void onPause(BJPlayerView v) {
                if (playerListener != null) playerListener.onPause(v);
            }

            @Override
            public void onUpdatePosition(BJPlayerView v, int position) {
                if (playerListener != null) playerListener.onUpdatePosition(v, position);
            }
        });
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        playerListener = listener;
    }

    public void quitRoom() {
        playerListener = null;
        if (playerView != null) playerView.setOnPlayerViewListener(null);
    }
}
