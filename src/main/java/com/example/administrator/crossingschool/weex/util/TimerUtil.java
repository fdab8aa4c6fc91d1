/*
 * Measures elapsed milliseconds between action() and stop() through shared static timestamps, and
 * converts between "yyyy-MM-dd HH:mm:ss" strings and epoch-millisecond values. action must run
 * before stop, because stop subtracts whatever actiontime currently holds, which is 0 if action
 * was never called.
 */
package com.example.administrator.crossingschool.weex.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerUtil {
    private static long actiontime;
    private static long stoptime;
    private static int time;

    //开始计时
    public static void action() {
        actiontime = System.currentTimeMillis();
        Log.e("TAG messagedu 开始时间戳：", String.valueOf(actiontime));
    }

    //结束计时
    public static int stop() {
        stoptime = System.currentTimeMillis();
        Log.e("TAG messagedu 结束时间戳：", String.valueOf(stoptime));
        // The long difference is cast to int, so 1500 ms gives 1500; differences above
        // Integer.MAX_VALUE (about 24.8 days) wrap, and so does the whole epoch value when
        // actiontime is still 0.
        time = (int) (stoptime - actiontime);
        Log.e("TAG messagedu 用时：", String.valueOf(time));
        return time;
    }

    //    把时间转化成时间戳
    public String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    public static String stampToDate(long s) {
        String res;
        // A new formatter is built on each call, and the output uses the device's default time
        // zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);      //这种方式是字符串和时间戳的互转
        res = simpleDateFormat.format(date);
        return res;
    }

}
