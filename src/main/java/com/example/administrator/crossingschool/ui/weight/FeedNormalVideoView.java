/*
 * Hides the base player's top bar and retry layout after base initialisation, but keeps the
 * fullscreen button.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.content.Context;
import android.util.AttributeSet;

public class FeedNormalVideoView extends BaseVideoPlayView {

    public FeedNormalVideoView(Context context) {
        super(context);
    }

    public FeedNormalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        topContainer.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
    }
}
