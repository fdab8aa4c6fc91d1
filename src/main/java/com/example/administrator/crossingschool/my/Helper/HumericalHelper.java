/*
 * Static helpers that round a float or double up or down to a whole number and return it as a
 * Long.
 */
package com.example.administrator.crossingschool.my.Helper;

import android.util.Log;

public class HumericalHelper {
    /**
     * 小数点向上取整
     */
    public static Long parseCeil(float number) throws Exception {
        // Example: 2.1f gives 3 and -2.1f gives -2; the value is already whole, so the long
        // conversion is exact, and NaN becomes 0.
        return Float.valueOf((float) Math.ceil(number)).longValue();
    }

    /**
     * 小数点向下取整
     */
    public static Long parseFloor(float number) throws Exception {
        // Logs the literal text "number", not the argument.
        Log.e("TAG121212122", "number");
        // Example: -2.1f floors to -3.
        return Float.valueOf((float) Math.floor(number)).longValue();
    }

    /**
     * 小数点向上取整
     */
    public static Long parseCeil(double number) throws Exception {
        return Double.valueOf(Math.ceil(number)).longValue();
    }

    /**
     * 小数点向下取整
     */
    public static Long parseFloor(double number) throws Exception {
        return Double.valueOf(Math.floor(number)).longValue();
    }
}
