package com.example.administrator.crossingschool.util;

import android.os.Build;

public class SystemUtils {
    /** The phone model, e.g. "Pixel 3". */
    public static String getModel() {
        return Build.MODEL;
    }
}
