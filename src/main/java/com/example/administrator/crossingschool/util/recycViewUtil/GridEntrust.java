/*
 * Spaces the items of a RecyclerView laid out by a GridLayoutManager and paints a divider
 * drawable, mDivider, into the gaps. The spacing values leftRight and topBottom come from the
 * superclass SpacesItemDecorationEntrust. getItemOffsets reserves the gaps around each item.
 * onDraw reads those reserved decoration sizes back from the layout manager to place each divider.
 * Both methods branch on orientation, and the horizontal branch is the vertical one with the axes
 * swapped.
 */
package com.example.administrator.crossingschool.util.recycViewUtil;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {

    public GridEntrust(int leftRight,int topBottom,int dividerSize ) {
        super(leftRight,topBottom,dividerSize);

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // This cast is unchecked, so the decoration must only be attached to a RecyclerView whose
        // layout manager is a GridLayoutManager; the null-divider and empty checks come after it.
        GridLayoutManager layoutManager= (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        if (mDivider == null || layoutManager.getChildCount() == 0) return;
        int spanCount = layoutManager.getSpanCount();
        int childSize = parent.getChildCount();
        if (layoutManager.getOrientation()==GridLayoutManager.VERTICAL) {
            for (int i=0;i<childSize;i++){
                final View child = parent.getChildAt(i);
                // This is half the slack between the child's right edge and the column gap. With
                // the offsets from getItemOffsets, a partial-span item's left plus right is
                // leftRight*(spanCount+1)/spanCount. For spanCount 3 and leftRight 30 that is 40,
                // so increaseWidth is (40*3/4 + 1 - 30)/2 = 0.5.
                final float increaseWidth = ((float) (layoutManager.getLeftDecorationWidth(child) + layoutManager.getRightDecorationWidth(child)) * spanCount / (spanCount + 1) + 1f - leftRight) / 2f;
                // This is integer division. Every item gets a bottom offset of topBottom, so the
                // result is (topBottom + 1 - topBottom) / 2 = 0.
                final float increaseHeight = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                int position = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, layoutManager.getSpanCount());
                boolean firstRow = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
                //绘制行的上分割线(当为第一行时不绘制)
                if (!firstRow && spanIndex == 0) {
                    // The row line is drawn only for the item in span 0, so each row gets one
                    // line. It runs across the parent, inset by the left decoration width at both
                    // ends, and fills the topBottom band just above the child.
                    int left2 = layoutManager.getLeftDecorationWidth(child);
                    int right2 = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int top2 = (int) (child.getTop() - increaseHeight) - topBottom;
                    int bottom2 = top2 + topBottom;
                    mDivider.setBounds(left2, top2, right2, bottom2);
                    mDivider.draw(canvas);
                }
                //判断是否最后一列
                boolean lastColumn = spanIndex + spanSize == spanCount;
                // 列分割线
                if (!lastColumn) {
                    // The column line starts just past the child's right edge, shifted by
                    // increaseWidth, and is leftRight wide.
                    int left3 = (int) (child.getRight() + increaseWidth);
                    int right3 = left3 + leftRight;
                    // In the first row the line starts at the child's top, so it stays out of that
                    // row's top offset; in other rows it reaches up by increaseHeight.
                    int top3 = firstRow ? child.getTop() : (int) (child.getTop() - increaseHeight);
                    int bottom3 = (int) (child.getBottom() + increaseHeight);
                    mDivider.setBounds(left3, top3, right3, bottom3);
                    mDivider.draw(canvas);
                }
            }
        } else {
            //HORIZONTAL
            for (int i=0;i<childSize;i++){
                final View child = parent.getChildAt(i);
                // Here the span index runs top to bottom, so the right decoration and the
                // top-plus-bottom decorations take the roles they had in the vertical branch.
                final float increaseWidth = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                final float increaseHeight = ((float) (layoutManager.getTopDecorationHeight(child) + layoutManager.getBottomDecorationHeight(child)) * spanCount / (spanCount + 1) - topBottom) / 2f;
                int position = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, layoutManager.getSpanCount());
                boolean firstColumn = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
                //绘制列的左分割线(当为第一列时不绘制)
                if (!firstColumn && spanIndex == 0) {
                    int left2 = (int) (child.getLeft() - increaseWidth) - leftRight;
                    int right2 = left2 + leftRight;
                    int top2 = layoutManager.getTopDecorationHeight(child);
                    int bottom2 = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left2, top2,right2, bottom2);
                    mDivider.draw(canvas);
                }
                boolean lastRow = spanIndex + spanSize == spanCount;
                //行分割线
                if (!lastRow) {
                    final int left3 = firstColumn ? child.getLeft() : (int) (child.getLeft() - increaseWidth);
                    final int right3 = (int) (child.getRight() + increaseWidth);
                    final int top3 = (int) (child.getBottom() + increaseHeight);
                    final int bottom3 = top3 + topBottom;
                    mDivider.setBounds(left3, top3, right3, bottom3);
                    mDivider.draw(canvas);
                }
            }
        }
    }

    /**
     * Reserves the spacing for each item. In a vertical grid, each item gets topBottom below it,
     * and also above it when it is in the first row. Partial-span items get a left and right share
     * based on their span index, so every gap, including both edges, comes out leftRight wide.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams param = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            //第一行要设置top,以后只要设置bottom
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;
            // Items spanning the full row skip the share formula and take the full leftRight on
            // both sides.
            if (param.getSpanSize() == layoutManager.getSpanCount()) {//占满
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // With spanCount 3 and leftRight 30, span 0 gets left 30 and right 10, span 1 gets
                // 20 and 20, and span 2 gets 10 and 30. Inner gaps are therefore 10+20 = 30, and
                // both edges are 30. The span index here comes from the view's layout params, not
                // from the lookup that onDraw uses.
                outRect.left = (int) ((float) (spanCount - param.getSpanIndex()) / (float) spanCount * leftRight);
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / (float) spanCount - outRect.left);
                //设置右边的间距
            }
        } else {
            //第一列要设置left,以后只要设置right
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (param.getSpanSize() == layoutManager.getSpanCount()) {//占满
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                // This is the same split along the vertical axis. With spanCount 2 and topBottom
                // 20, span 0 gets top 20 and bottom 10, and span 1 gets top 10 and bottom 20.
                outRect.top = (int) ((float) (spanCount - param.getSpanIndex()) / (float) spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / (float) spanCount - outRect.top);
                //设置下边的间距
            }
        }
    }

}
