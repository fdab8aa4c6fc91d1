/*
 * Toggles system bars on a given window: the status bar through the window's fullscreen flag, the
 * navigation bar through bits on the decor view's system UI visibility.
 */
package com.example.administrator.crossingschool.util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Shows or hides the status and navigation bars of a window. */
public class BarUtils {

    public static void setStatusBarVisibility(Window window, boolean visible) {
        if (visible) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setNavBarVisibility(Window window, boolean visible) {
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int ui = decor.getSystemUiVisibility();
        // Only the two navigation bits are added or cleared; any other visibility bits already set
        // are kept as they are.
        decor.setSystemUiVisibility(visible ? ui & ~flags : ui | flags);
    }
}
