package com.example.administrator.crossingschool.util;

/** App-wide display switches set by MainActivity. */
public class levelUtil {
    /** true: the live (U币) edition, false: the credit (学分) edition. */
    public static boolean live;
    public static boolean proportion;
}
