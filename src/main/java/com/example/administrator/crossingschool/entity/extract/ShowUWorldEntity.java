/*
 * Carries a response whose entity is a bare boolean, read through getEntity().
 */
package com.example.administrator.crossingschool.entity.extract;

public class ShowUWorldEntity {
    private boolean success;
    private boolean entity;
    public boolean getEntity() { return entity; }
}
