/*
 * Adds fixed horizontal and vertical gaps between RecyclerView items by forwarding drawing and
 * offset calls to a grid or linear delegate, chosen from the list's layout manager the first time
 * either callback runs.
 */
package com.example.administrator.crossingschool.util.recycViewUtil;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spacing between items; delegates to the grid or linear variant for the list's layout manager. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;
    private SpacesItemDecorationEntrust entrust;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    /**
     * The delegate is built once and cached, so a layout manager swapped in later keeps the first
     * choice; passing colour 0 leaves the delegate without a divider drawable.
     */
    private SpacesItemDecorationEntrust entrust(RecyclerView parent) {
        if (entrust == null) {
            entrust = parent.getLayoutManager() instanceof GridLayoutManager
                    ? new GridEntrust(leftRight, topBottom, 0) : new LinearEntrust(leftRight, topBottom, 0);
        }
        return entrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        entrust(parent).onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        entrust(parent).getItemOffsets(outRect, view, parent, state);
    }
}
