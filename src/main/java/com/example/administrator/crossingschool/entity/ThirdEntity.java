/*
 * Carries a response holding a binding flag as a String, a profile id, and a user record typed as
 * LoginEntity.EntityBean.
 */
package com.example.administrator.crossingschool.entity;

public class ThirdEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private String isBinding;
        private String userProfileId;
        /**
         * user reuses the login payload type. It may be null, for example when isBinding shows no
         * linked account.
         */
        private LoginEntity.EntityBean user;
        public String getIsBinding() { return isBinding; }
        public String getUserProfileId() { return userProfileId; }
        public LoginEntity.EntityBean getUser() { return user; }
    }
}
