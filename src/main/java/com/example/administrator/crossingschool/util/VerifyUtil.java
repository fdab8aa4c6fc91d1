package com.example.administrator.crossingschool.util;

public class VerifyUtil {
    /** A Chinese mobile number: 11 digits starting with 1. */
    public static boolean isMobileExact(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
