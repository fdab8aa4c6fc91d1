/*
 * Adds space as an offset on each item's leading edge, top for vertical lists and left otherwise,
 * so the gaps fall between items. The first item gets one only when firstSpace is set, and nothing
 * is added after the last item.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A gap of the given size between list items; firstSpace also puts one before the first item. */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final boolean firstSpace;

    public DividerListItemDecoration(int orientation, int space, boolean firstSpace) {
        this.orientation = orientation;
        this.space = space;
        this.firstSpace = firstSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, such as views being removed, get no offset. For
        // example, with space 16 and firstSpace false, item 0 gets 0 and every later item gets 16
        // on its leading edge.
        if (position == RecyclerView.NO_POSITION || (position == 0 && !firstSpace)) return;
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.top = space;
        else outRect.left = space;
    }
}
