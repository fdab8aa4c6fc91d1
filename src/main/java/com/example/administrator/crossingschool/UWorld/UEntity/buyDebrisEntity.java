/*
 * Response body carrying only an error code and a message, both as strings.
 */
package com.example.administrator.crossingschool.UWorld.UEntity;

public class buyDebrisEntity {
    private String errorCode;
    private String message;
    public String getErrorCode() { return errorCode; }
    public String getMessage() { return message; }
}
