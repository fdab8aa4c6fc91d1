/*
 * Holds a shared static version string, empty until some code assigns it.
 */
package com.example.administrator.crossingschool.Utils;

public class VersionUtil {
    public static String version="";

}
