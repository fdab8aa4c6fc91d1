/*
 * Logs a message under the "Toast:" tag, then shows it as a long toast; also holds a URL string
 * constant.
 */
package com.example.administrator.crossingschool.my.Utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Util {
    public static final String ws = "http://192.168.1.105:3000";

    public static void showToast(Context mContext,String my){
        Log.e("Toast:",my);
        Toast toast = Toast.makeText(mContext, my, Toast.LENGTH_LONG);
        toast.show();
    }
}
