/*
 * Carries a response whose entity is a bare boolean instead of an object. Read it through
 * isEntity().
 */
package com.example.administrator.crossingschool.entity;

public class ShowXuFeiVipEntity {
    private boolean success;
    private String message;
    private boolean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public boolean isEntity() { return entity; }
}
