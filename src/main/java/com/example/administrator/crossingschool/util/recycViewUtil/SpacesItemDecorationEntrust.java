package com.example.administrator.crossingschool.util.recycViewUtil;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

/** Shared state of the spacing decorations: gaps in px and an optional divider colour (0 = none). */
public abstract class SpacesItemDecorationEntrust extends RecyclerView.ItemDecoration {
    protected int leftRight;
    protected int topBottom;
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int dividerColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        if (dividerColor != 0) mDivider = new ColorDrawable(dividerColor);
    }
}
