package com.example.administrator.crossingschool.entity.extract;

public class ShowUWorldEntity {
    private boolean success;
    private boolean entity;
    public boolean isSuccess() { return success; }
    public boolean getEntity() { return entity; }
}
