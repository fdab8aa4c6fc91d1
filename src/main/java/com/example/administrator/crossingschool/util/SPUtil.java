/*
 * Static wrappers around SharedPreferences for int, string and boolean values. Everything goes
 * into the user_share file except booleans written with isStartMark true, which go to a separate
 * start_mark file. That is why exit() clears the first file and leaves the second untouched.
 */
package com.example.administrator.crossingschool.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static final String SHARE_NAME="user_share";
    private static final String START_MARK = "start_mark";

    public static void putIntExtra(Context context,String key,int value){
        // apply() updates memory at once and writes to disk in the background, so a get that
        // follows sees the new value.
        context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit().putInt(key,value).apply();
    }

    public static int getIntExtra(Context context,String key,int defValue){
        // Returns defValue when the key is absent; a key stored as another type makes getInt throw
        // ClassCastException.
        return context.getSharedPreferences(SHARE_NAME,Context.MODE_PRIVATE).getInt(key,defValue);
    }

    /**
     * 保存
     * @param context
     * @param key
     * @param value
     */
    public static void putStringExtra(Context context,String key,String value){
        context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit().putString(key,value).apply();
    }

    /**
     * 获得
     * @param context
     * @param key
     * @param defValue
     */
    public static String getStringExtra(Context context,String key,String defValue){
        return context.getSharedPreferences(SHARE_NAME,Context.MODE_PRIVATE).getString(key,defValue);
    }


    /**
     * 退出
     * @param context
     */
    public static void exit(Context context){
        // Clears every key in user_share, including all SPKey entries; values in start_mark
        // survive.
        context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void putBooleanExtra(Context context,String key,boolean value){
        context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key,value).apply();
    }

    public static boolean getBooleanExtra(Context context,String key,boolean defValue){
        return context.getSharedPreferences(SHARE_NAME,Context.MODE_PRIVATE).getBoolean(key,defValue);
    }

    /**
     *
     * 主要针对 启动页  这种不需要 被clear 的功能
     * @param context
     * @param key
     * @param value
     * @param isStartMark
     */
    public static void putBooleanExtra(Context context,String key,boolean value,boolean isStartMark){
        SharedPreferences sp = null;
        // A flag written here must be read with the same isStartMark value, since the two files
        // are separate.
        if (isStartMark){
            sp = context.getSharedPreferences(START_MARK, Context.MODE_PRIVATE);
        }else {
            sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        }

        sp.edit().putBoolean(key,value).apply();
    }

    public static boolean getBooleanExtra(Context context,String key,boolean defValue,boolean isStartMark){
        SharedPreferences sp = null;
        if (isStartMark){
            sp = context.getSharedPreferences(START_MARK,Context.MODE_PRIVATE);
        }else {
            sp = context.getSharedPreferences(SHARE_NAME,Context.MODE_PRIVATE);
        }

        return sp.getBoolean(key,defValue);
    }
}
