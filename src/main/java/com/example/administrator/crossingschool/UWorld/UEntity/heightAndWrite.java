/*
 * Finds where a view sits on the screen. getViewLocation reads its top-left corner with
 * getLocationOnScreen, and getViewCenterPoint adds half the view's width and height to that
 * corner.
 */
package com.example.administrator.crossingschool.UWorld.UEntity;

import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.View;

//用于获取控件坐标
public class heightAndWrite {
    public static Point getViewCenterPoint(@NonNull View view) {
        Point point = getViewLocation(view);
        // Integer division drops the half pixel: a 101-pixel-wide view at x 40 gives a centre x of
        // 40 + 50 = 90.
        point.x += view.getWidth() / 2;
        point.y += view.getHeight() / 2;
        return point;
    }

    public static Point getViewLocation(@NonNull View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return new Point(x, y);
    }
}
