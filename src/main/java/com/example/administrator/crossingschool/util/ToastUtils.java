/*
 * Shows a short toast with the application context, either directly on the main thread or posted
 * to it from any other thread.
 */
package com.example.administrator.crossingschool.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.administrator.crossingschool.base.BaseApplication;

/** Short toasts from anywhere, shown on the main thread. */
public class ToastUtils {
    /**
     * Bound to the main looper, so toasts posted from other threads run there.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show());
        }
    }
}
