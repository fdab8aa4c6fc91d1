/*
 * Holds two process-wide Boolean flags, both true at start, that any caller may read or overwrite;
 * a null passed in is stored and returned as is.
 */
package com.example.administrator.crossingschool.weex.util;

/**
 * 任务状态弹框管理
 */
public class TaskUtil {
    private static Boolean daytask = true;
    private static Boolean weektask = true;


    public static Boolean getDaytask() {
        return daytask;
    }

    public static void setDaytask(Boolean b) {
        daytask = b;
    }

    public static Boolean getWeektask() {
        return weektask;
    }

    public static void setWeektask(Boolean b) {
        weektask = b;
    }

}
