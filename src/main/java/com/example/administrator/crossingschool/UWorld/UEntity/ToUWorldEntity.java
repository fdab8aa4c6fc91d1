/*
 * Response body holding a success flag and a boolean entity result.
 */
package com.example.administrator.crossingschool.UWorld.UEntity;

public class ToUWorldEntity {
    private boolean success;
    private boolean entity;
    public boolean getEntity() { return entity; }
}
