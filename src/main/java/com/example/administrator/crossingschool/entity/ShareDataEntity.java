/*
 * Wraps a response that gives two title strings and a user picture URL, used to build shared
 * content.
 */
package com.example.administrator.crossingschool.entity;

public class ShareDataEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public EntityBean getEntity() { return entity; }
    /**
     * All three values are Strings that may be null if absent.
     */
    public static class EntityBean {
        private String title1;
        private String title2;
        private String userPicImg;
        public String getTitle1() { return title1; }
        public String getTitle2() { return title2; }
        public String getUserPicImg() { return userPicImg; }
    }
}
