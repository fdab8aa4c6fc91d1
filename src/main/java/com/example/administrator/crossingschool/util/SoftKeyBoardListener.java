/*
 * setListener registers a global layout listener on the activity's decor view, which compares each
 * visible frame height with the last one recorded. The first layout records the starting height.
 * Later changes of more than 200 px are reported as show or hide with their size and become the
 * new reference. The listener is never removed, so each call adds another one for the life of the
 * view.
 */
package com.example.administrator.crossingschool.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Reports the soft keyboard showing and hiding from the change of the visible window height. */
public class SoftKeyBoardListener {
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private int visibleHeight;

    private SoftKeyBoardListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // For example, with a stored height of 1800, a keyboard opening to a frame of 1000
            // gives 800 > 200, so keyBoardShow(800) is called and 1000 is stored. A 100 px change
            // is ignored and keeps the old reference.
            if (visibleHeight == 0) {
                visibleHeight = height;
            } else if (visibleHeight - height > 200) {
                listener.keyBoardShow(visibleHeight - height);
                visibleHeight = height;
            } else if (height - visibleHeight > 200) {
                listener.keyBoardHide(height - visibleHeight);
                visibleHeight = height;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }
}
