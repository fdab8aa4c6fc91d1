/*
 * Carries a sign-in result: an info string and a cumulative sign count.
 */
package com.example.administrator.crossingschool.entity;

public class SignEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private String info;
        /**
         * addUpSign is an int that reads 0 when absent.
         */
        private int addUpSign;
        public String getInfo() { return info; }
        public int getAddUpSign() { return addUpSign; }
    }
}
