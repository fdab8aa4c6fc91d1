// Replacement for FloatWindow (not served by any registry): holds the floating window; the app never builds one (no FloatWindow.with(..) call in the code), so get() is null.
package com.yhao.floatwindow;

public class FloatWindow {
    private static IFloatWindow window;

    public static IFloatWindow get() {
        return window;
    }

    public static void destroy() {
        if (window != null) window.hide();
        window = null;
    }
}
