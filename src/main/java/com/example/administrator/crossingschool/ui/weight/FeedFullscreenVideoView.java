/*
 * Hides the base player's top bar, fullscreen button and retry layout once base initialisation has
 * built them.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.content.Context;
import android.util.AttributeSet;

public class FeedFullscreenVideoView extends BaseVideoPlayView {
    public FeedFullscreenVideoView(Context context) {
        super(context);
    }

    public FeedFullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        topContainer.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
    }
}
