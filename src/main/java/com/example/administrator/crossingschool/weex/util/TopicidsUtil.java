/*
 * Declares one static helper that takes and returns a string-keyed object map.
 */
package com.example.administrator.crossingschool.weex.util;

import java.util.Map;

public class TopicidsUtil {
    public static Map<String,Object> deleteUseless(Map<String,Object> hashMap){
        return null;
    }
}
