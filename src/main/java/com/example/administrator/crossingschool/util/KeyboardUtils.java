/*
 * Shows, toggles and detects the soft keyboard through the application's input method service, so
 * no activity context is needed to reach it.
 */
package com.example.administrator.crossingschool.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.administrator.crossingschool.base.BaseApplication;

/** Soft keyboard helpers. */
public class KeyboardUtils {

    private static InputMethodManager imm() {
        return (InputMethodManager) BaseApplication.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(View view) {
        // requestFocus fails on a view that cannot take focus, so both focus flags are set before
        // asking for the keyboard.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm().showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /** The keyboard counts as shown when it covers more than a fifth of the window. */
    public static boolean isSoftInputVisible(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // For example, a 2000 px window whose visible frame ends at 1200 counts as showing the
        // keyboard, since 800 > 400.
        return root.getHeight() - visible.bottom > root.getHeight() / 5;
    }

    public static void toggleSoftInput() {
        imm().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
