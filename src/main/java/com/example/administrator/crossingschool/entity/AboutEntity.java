/*
 * Response for the about page: a success flag and an entity block of contact and filing strings
 * read through getters; the message field has no getter.
 */
package com.example.administrator.crossingschool.entity;

public class AboutEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public EntityBean getEntity() { return entity; }
    /**
     * Every field is a plain string, so absent keys read as null and need a check before display.
     */
    public static class EntityBean {
        private String description;
        private String phone;
        private String workTime;
        private String email;
        private String website;
        private String wechat;
        private String icpFiling;
        public String getDescription() { return description; }
        public String getPhone() { return phone; }
        public String getWorkTime() { return workTime; }
        public String getEmail() { return email; }
        public String getWebsite() { return website; }
        public String getWechat() { return wechat; }
        public String getIcpFiling() { return icpFiling; }
    }
}
