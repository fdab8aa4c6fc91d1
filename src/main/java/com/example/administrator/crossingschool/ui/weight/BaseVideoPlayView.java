package com.example.administrator.crossingschool.ui.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdStd;

/** JiaoZi player for the feed videos: a cover image, and pause/resume from the page. */
public class BaseVideoPlayView extends JzvdStd {
    public BaseVideoPlayView(Context context) {
        super(context);
    }

    public BaseVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /** Shows the video's cover until playback starts. */
    public void setupAvatar(String url) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(getContext()).load(url).into(thumbImageView);
    }

    public boolean isPlaying() {
        return currentState == CURRENT_STATE_PLAYING;
    }

    public void pauseVideo() {
        if (currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.pause();
            onStatePause();
        }
    }

    /** Resumes a paused video, or starts it when it has a source. */
    public void playVideo() {
        if (currentState == CURRENT_STATE_PAUSE) {
            JZMediaManager.start();
            onStatePlaying();
        } else if (jzDataSource != null && jzDataSource.urlsMap != null) {
            startVideo();
        }
    }
}
