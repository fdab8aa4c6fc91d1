// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): the player view. No media is decoded: while "playing" it reports one position step per second.
package com.baijiahulian.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baijiahulian.player.playerview.IPlayerBottomContact;
import com.baijiahulian.player.playerview.IPlayerCenterContact;
import com.baijiahulian.player.playerview.IPlayerTopContact;

public class BJPlayerView extends FrameLayout implements IPlayerTopContact.TopView, IPlayerBottomContact.BottomView, IPlayerCenterContact.CenterView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position++;
            if (listener != null) listener.onUpdatePosition(BJPlayerView.this, position);
            handler.postDelayed(this, 1000);
        }
    };
    private IPlayerTopContact.IPlayerTopPresenter topPresenter;
    private IPlayerBottomContact.IPlayerBottomPresenter bottomPresenter;
    private OnPlayerViewListener listener;
    private boolean playing;
    private boolean playOnResume;
    private int position;

    public BJPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPlayerTopContact.TopView getTopView() {
        return this;
    }

    public IPlayerBottomContact.BottomView getBottomView() {
        return this;
    }

    public IPlayerCenterContact.CenterView getCenterView() {
        return this;
    }

    public void setTopPresenter(IPlayerTopContact.IPlayerTopPresenter presenter) {
        topPresenter = presenter;
    }

    public IPlayerTopContact.IPlayerTopPresenter getTopViewPresenter() {
        return topPresenter;
    }

    public void setBottomPresenter(IPlayerBottomContact.IPlayerBottomPresenter presenter) {
        bottomPresenter = presenter;
    }

    public IPlayerBottomContact.IPlayerBottomPresenter getBottomViewPresenter() {
        return bottomPresenter;
    }

    public void setCenterPresenter(IPlayerCenterContact.IPlayerCenterPresenter presenter) {
    }

    public void setOnPlayerViewListener(OnPlayerViewListener listener) {
        this.listener = listener;
    }

    public void setInBackground(boolean inBackground) {
    }

    public void enableSeekGesture(boolean enable) {
    }

    public void setMemoryPlayEnable(boolean enable) {
    }

    public void initPartner(long partnerId, int deployType) {
    }

    public void setHeadTailPlayMethod(int method) {
    }

    /**
     * Ignored in this stub, so no video is fetched for the id and token; the SDK's player view
     * loads that video.
     */
    public void setVideoId(long videoId, String token) {
    }

    public boolean isPlaying() {
        return playing;
    }

    public void playVideo() {
        if (playing) return;
        playing = true;
        if (listener != null) listener.onPlay(this);
        handler.postDelayed(tick, 1000);
    }

    public void pauseVideo() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        if (listener != null) listener.onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onResume() {
        if (playOnResume) playVideo();
    }

    public void onPause() {
        playOnResume = playing;
        pauseVideo();
    }

    public void onDestroy() {
        playing = false;
        handler.removeCallbacks(tick);
        listener = null;
    }
}
