package com.example.administrator.crossingschool.UWorld.UEntity;

public class ToUWorldEntity {
    private boolean success;
    private boolean entity;
    public boolean isSuccess() { return success; }
    public boolean getEntity() { return entity; }
}
