/*
 * Grid layout manager with a switch that blocks scrolling in both directions, keeping the normal
 * orientation check while enabled.
 */
package com.example.administrator.crossingschool.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** A GridLayoutManager whose scrolling can be switched off. */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolls only when enabled and the grid's orientation allows this axis; with enabled
        // false neither axis scrolls.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
