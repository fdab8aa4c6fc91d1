/*
 * A bare reply with only a success flag and a message, and no entity.
 */
package com.example.administrator.crossingschool.entity;

public class FeedbackEntity {
    private boolean success;
    private String message;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
