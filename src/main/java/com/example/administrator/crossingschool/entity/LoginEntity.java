/*
 * Parses the login reply. Its entity holds the user's profile, classGradesId, the two upload video
 * time values and the membership and upload flags.
 */
package com.example.administrator.crossingschool.entity;

public class LoginEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        /**
         * The int fields read 0 when absent, so a userId or classGradesId of 0 may mean the key
         * was missing.
         */
        private int userId;
        private int sex;
        private int level;
        private int classGradesId;
        private int uploadVideoTime;
        private int uploadVideoMinTime;
        private String picImg;
        /**
         * hasMember, ukMember and isUploadVideo are strings, not booleans, so they are compared as
         * text and may be null.
         */
        private String hasMember;
        private String ukMember;
        private String userName;
        private String mobile;
        private String isUploadVideo;
        public int getUserId() { return userId; }
        public int getSex() { return sex; }
        public int getLevel() { return level; }
        public int getClassGradesId() { return classGradesId; }
        public int getUploadVideoTime() { return uploadVideoTime; }
        public int getUploadVideoMinTime() { return uploadVideoMinTime; }
        public String getPicImg() { return picImg; }
        public String getHasMember() { return hasMember; }
        public String getUkMember() { return ukMember; }
        public String getUserName() { return userName; }
        public String getMobile() { return mobile; }
        public String getIsUploadVideo() { return isUploadVideo; }
    }
}
