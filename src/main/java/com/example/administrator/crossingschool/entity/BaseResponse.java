package com.example.administrator.crossingschool.entity;

/**
 * Generic response with public success, message and a typed entity.
 */
public class BaseResponse<T> {
    public boolean success;
    public String message;
    public T entity;
}
