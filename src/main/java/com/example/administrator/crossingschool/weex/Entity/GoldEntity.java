/*
 * Response holding only a numeric errorCode, read through getErrorCode().
 */
package com.example.administrator.crossingschool.weex.Entity;

public class GoldEntity {
    private int errorCode;
    public int getErrorCode() { return errorCode; }
}
