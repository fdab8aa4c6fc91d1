/*
 * Holds the honor page: a user summary (picImg, gradeName, displayName, levelName, accuracy,
 * faction and three stat counts) and a list of achievements with images, detail text and several
 * string flags.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class MyHonorEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private UserBean user;
        private List<AchievementListBean> achievementList;
        public UserBean getUser() { return user; }
        public List<AchievementListBean> getAchievementList() { return achievementList; }
        /**
         * Every summary field is a string and may be null, so numeric ones such as accuracy,
         * completeHours and answerTotal need parsing before any arithmetic.
         */
        public static class UserBean {
            private String picImg;
            private String gradeName;
            private String displayName;
            private String levelName;
            private String accuracy;
            private String faction;
            private String completeHours;
            private String signedNumber;
            private String answerTotal;
            public String getPicImg() { return picImg; }
            public String getGradeName() { return gradeName; }
            public String getDisplayName() { return displayName; }
            public String getLevelName() { return levelName; }
            public String getAccuracy() { return accuracy; }
            public String getFaction() { return faction; }
            public String getCompleteHours() { return completeHours; }
            public String getSignedNumber() { return signedNumber; }
            public String getAnswerTotal() { return answerTotal; }
        }
        /**
         * One achievement entry: an int id and color, the achImg and imgComplete image paths, a
         * name and a detail text.
         */
        public static class AchievementListBean {
            private int id;
            /**
             * color is an int taken as received and reads 0 when absent.
             */
            private int color;
            /**
             * isGet, yesOrNo and isSee are string flags rather than booleans, so they are compared
             * as text and may be null.
             */
            private String isGet;
            private String imgComplete;
            private String achImg;
            private String name;
            private String yesOrNo;
            private String detail;
            private String isSee;
            public int getId() { return id; }
            public int getColor() { return color; }
            public String getIsGet() { return isGet; }
            public String getImgComplete() { return imgComplete; }
            public String getAchImg() { return achImg; }
            public String getName() { return name; }
            public String getYesOrNo() { return yesOrNo; }
            public String getDetail() { return detail; }
            public String getIsSee() { return isSee; }
            /**
             * This is the only setter in the bean. It lets the client update isSee in place after
             * parsing, while every other field stays as received.
             */
            public void setIsSee(String isSee) { this.isSee = isSee; }
        }
    }
}
