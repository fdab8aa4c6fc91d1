/*
 * Holds two mutable static values shared app-wide: an object map and a version string.
 */
package com.example.administrator.crossingschool.weex.util;

import java.util.Map;

public class VariableUtil {
    public static Map<String,Object> sendanswerobj;
    public static String version;//安装包版本号
}
