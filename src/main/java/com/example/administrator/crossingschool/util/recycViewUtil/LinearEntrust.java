/*
 * Gives the items of a RecyclerView using a LinearLayoutManager even spacing and paints mDivider
 * between consecutive attached children. getItemOffsets gives every item the leading gap and both
 * side gaps, and only the last adapter item also gets the trailing gap. onDraw fills each leading
 * gap that follows a child with the divider.
 */
package com.example.administrator.crossingschool.util.recycViewUtil;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearEntrust extends SpacesItemDecorationEntrust {

    public LinearEntrust(int leftRight,int topBottom,int dividerSize ) {
        super(leftRight, topBottom, dividerSize);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager= (LinearLayoutManager) parent.getLayoutManager();
        if (mDivider==null||linearLayoutManager.getChildCount()==0){
            return;
        }
        int childSize=parent.getChildCount();
        if (linearLayoutManager.getOrientation()==LinearLayoutManager.VERTICAL){
            int i=0;
            // The loop stops one short of the child count, so no divider is painted after the last
            // attached child.
            for (;i<childSize-1;i++){
                final View childView=parent.getChildAt(i);
                RecyclerView.LayoutParams params=(RecyclerView.LayoutParams) childView.getLayoutParams();
                final float increaseHeight=linearLayoutManager.getTopDecorationHeight(childView) + 1f;
                // When the top decoration equals topBottom, this is (topBottom + 1 - topBottom) /
                // 2, which truncates to 0. The divider then sits flush under the child and spans
                // the next item's topBottom offset.
                final int top = (int) ((increaseHeight - topBottom) / 2f);
                final int left = linearLayoutManager.getLeftDecorationWidth(childView);
                int right = parent.getWidth() - linearLayoutManager.getLeftDecorationWidth(childView);
                int bottom = (int) (childView.getBottom() + top);
                final int top2 = bottom + topBottom;
                mDivider.setBounds(left, bottom, right, top2);
                mDivider.draw(canvas);
            }
        }else {
            int i=0;
            for (;i<childSize-1;i++){
                final View childView=parent.getChildAt(i);
                RecyclerView.LayoutParams params=(RecyclerView.LayoutParams) childView.getLayoutParams();
                final float increaseWidth=linearLayoutManager.getLeftDecorationWidth(childView) + 1f;
                // The same truncation applies horizontally: the inner term is 0 when the left
                // decoration equals leftRight, so the divider fills the leftRight gap just after
                // the child's right edge.
                final int left = (int) (childView.getRight() + (int) ((increaseWidth-leftRight) / 2f));
                final int right =left+ leftRight;
                int top = linearLayoutManager.getTopDecorationHeight(childView);
                int bottom = parent.getHeight() - linearLayoutManager.getTopDecorationHeight(childView);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager= (LinearLayoutManager) parent.getLayoutManager();
        if (linearLayoutManager.getOrientation()==LinearLayoutManager.VERTICAL){//垂直
            // Only the item at the final adapter position gets a bottom gap, which gives the list
            // trailing space; every other item relies on the next item's top gap.
            if (parent.getChildAdapterPosition(view)==linearLayoutManager.getItemCount()-1){
                outRect.bottom=topBottom;
            }
            outRect.top=topBottom;
            outRect.left=leftRight;
            outRect.right=leftRight;
        }else {
            if (parent.getChildAdapterPosition(view)==linearLayoutManager.getItemCount()-1){
                outRect.right=leftRight;
            }
            outRect.top=topBottom;
            outRect.left=leftRight;
            outRect.bottom=topBottom;
        }
    }
}
