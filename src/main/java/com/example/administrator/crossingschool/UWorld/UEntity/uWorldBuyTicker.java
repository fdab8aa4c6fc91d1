/*
 * Ticket purchase response with an error code, a message and a data block whose ucoin count reads
 * as 0 when missing.
 */
package com.example.administrator.crossingschool.UWorld.UEntity;

public class uWorldBuyTicker {
    private String errorCode;
    private String message;
    private DataBean data;
    public String getErrorCode() { return errorCode; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }
    public static class DataBean {
        private int ucoin;
        public int getUcoin() { return ucoin; }
    }
}
