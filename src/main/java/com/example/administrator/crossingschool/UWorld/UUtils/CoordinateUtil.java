/*
 * Computes a view's centre in its parent's coordinates from its layout bounds, logs it, and
 * returns it in a map under "centerX" and "centerY" as boxed Integer values.
 */
package com.example.administrator.crossingschool.UWorld.UUtils;

import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CoordinateUtil {

    public static Map<String ,Object> getView1(View view) {
        int top = view.getTop();
        int bottom = view.getBottom();
        int left = view.getLeft();
        int right = view.getRight();
        int widght=right-left;
        int vheight=bottom-top;

        // Example: top 10 and bottom 51 give a height of 41, so centerY is 10 + 20 = 30 after
        // integer division.
        int centerY= top+vheight/2;
        int centerX= left+widght/2;
        Map<String ,Object> map=new HashMap<>();
        Log.e("TAG centerX", String.valueOf(centerX));
        Log.e("TAG centerY", String.valueOf(centerY));
        map.put("centerX",centerX);
        map.put("centerY",centerY);
        return  map;
    }

}
