/*
 * Response body of AnswerApi's submit call: a success flag and a message.
 */
package com.example.administrator.crossingschool.my;

public class AnswerEntity {
    private Boolean success;
    private String message;
    public Boolean getSuccess() { return success; }
    public String getMessage() { return message; }
}
