/*
 * Response whose entity is a single string next to a success flag.
 */
package com.example.administrator.crossingschool.entity;

public class AgreementEntity {
    private boolean success;
    private String message;
    private String entity;
    public boolean isSuccess() { return success; }
    public String getEntity() { return entity; }
}
