// Replacement for FloatWindow (not served by any registry): a floating view that can be shown and hidden.
package com.yhao.floatwindow;

public abstract class IFloatWindow {
    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();
}
