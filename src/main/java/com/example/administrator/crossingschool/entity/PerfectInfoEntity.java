/*
 * Holds one server response with a success flag, a message and one nested user-profile record. No
 * code here assigns any field, so each value stays at its Java default (false, null or 0) unless
 * it is filled in by reflection, for example when JSON is deserialized.
 */
package com.example.administrator.crossingschool.entity;

public class PerfectInfoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    /**
     * Nested user record. The numeric ids and codes are ints, so an absent value reads as 0 and
     * not null. Flags such as hasMember, ukMember and isUploadVideo are Strings, so callers must
     * test them by comparing text.
     */
    public static class EntityBean {
        private int userId;
        private int sex;
        private int level;
        private int classGradesId;
        private int levelId;
        private String mobile;
        private String picImg;
        private String hasMember;
        private String ukMember;
        private String userName;
        private String classGradesName;
        private String faction;
        private String isUploadVideo;
        private String uploadVideoTime;
        private String uploadVideoMinTime;
        private String showName;
        private String gradeName;
        private String levelName;
        private String userBirthday;
        /**
         * Age and birthday are kept as raw text, and nothing here parses them, so any date or
         * number handling belongs to the caller.
         */
        private String age;
        private String authTimeStr;
        private boolean beforeBuyMember;
        private boolean hasAch;
        public int getUserId() { return userId; }
        public int getSex() { return sex; }
        public int getLevel() { return level; }
        public int getClassGradesId() { return classGradesId; }
        public int getLevelId() { return levelId; }
        public String getMobile() { return mobile; }
        public String getPicImg() { return picImg; }
        public String getHasMember() { return hasMember; }
        public String getUkMember() { return ukMember; }
        public String getUserName() { return userName; }
        public String getClassGradesName() { return classGradesName; }
        public String getFaction() { return faction; }
        public String getIsUploadVideo() { return isUploadVideo; }
        public String getUploadVideoTime() { return uploadVideoTime; }
        public String getUploadVideoMinTime() { return uploadVideoMinTime; }
        public String getShowName() { return showName; }
        public String getGradeName() { return gradeName; }
        public String getLevelName() { return levelName; }
        public String getUserBirthday() { return userBirthday; }
        public String getAge() { return age; }
        public String getAuthTimeStr() { return authTimeStr; }
        /**
         * Only these two flags are real booleans. Each one defaults to false when the response
         * leaves it out.
         */
        public boolean isBeforeBuyMember() { return beforeBuyMember; }
        public boolean isHasAch() { return hasAch; }
    }
}
