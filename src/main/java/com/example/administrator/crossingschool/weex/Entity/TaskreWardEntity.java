/*
 * Reply of the reward-claim requests: a string errorCode and a message, read through getters.
 */
package com.example.administrator.crossingschool.weex.Entity;

public class TaskreWardEntity {
    private String errorCode;
    private String message;
    public String getErrorCode() { return errorCode; }
    public String getMessage() { return message; }
}
