/*
 * Sets a ListView's layout height to the measured total of all its rows, by building each row from
 * the adapter and measuring it without constraints.
 */
package com.example.administrator.crossingschool.my.Utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {
    /**
     * 动态设置ListView中的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Log.e("TAG", "能跳进帮助类哦");
        //如果没有设置数据适配器，则ListView没有子项，返回
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // A new row view is built for each position, with no recycled view, only to be
            // measured.
            View listItem = listAdapter.getView(i, null, listView);
            //获取子项的高度，并计算 它们的和
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            // Adds a fixed 10 pixels per row on top of its measured height.
            totalHeight = totalHeight + 10;
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Divider space is counted once between each pair of rows; example: three rows of 100 px
        // with a 2 px divider give 3 × (100 + 10) + 2 × 2 = 334.
        layoutParams.height = totalHeight + listView.getDividerHeight() * (
                listAdapter.getCount() - 1);
        listView.setLayoutParams(layoutParams);
    }

}
