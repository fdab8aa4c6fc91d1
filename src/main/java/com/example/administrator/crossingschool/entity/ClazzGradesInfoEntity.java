/*
 * Class detail response: success, a message and an entity. The entity gathers the notice text,
 * class info, the teacher list, the keguan block, the weekly schedule, the current user's record
 * and the list of classmates. UserInfoBean has setters for most fields while UserListBean is
 * getter-only. Apart from achievementColor they share the same field names, so a list item can be
 * copied into a UserInfoBean field by field. Lists are null, not empty, when absent from the JSON.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class ClazzGradesInfoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    /**
     * Each nested block is its own type, and a missing object leaves its getter returning null, so
     * callers check before reading nested fields.
     */
    public static class EntityBean {
        private String notice;
        private ClassInfoBean classInfo;
        /**
         * teacherList, classSchedule and userList are Lists, and iterating one without a null
         * check fails when its key is absent.
         */
        private List<TeacherListBean> teacherList;
        private KeguanBean keguan;
        private List<ClassScheduleBean> classSchedule;
        private UserInfoBean userInfo;
        private List<UserListBean> userList;
        public String getNotice() { return notice; }
        public ClassInfoBean getClassInfo() { return classInfo; }
        public List<TeacherListBean> getTeacherList() { return teacherList; }
        public KeguanBean getKeguan() { return keguan; }
        public List<ClassScheduleBean> getClassSchedule() { return classSchedule; }
        public UserInfoBean getUserInfo() { return userInfo; }
        public List<UserListBean> getUserList() { return userList; }
        /**
         * classId and level are ints that read as 0 when absent. Every count, hour, rate and
         * credit value arrives as a string and is not parsed here. Any arithmetic therefore needs
         * an explicit conversion, which may fail on non-numeric text.
         */
        public static class ClassInfoBean {
            private int classId;
            private int level;
            private String className;
            /**
             * yesOrNo is a string flag, not a boolean, so its value is compared as text.
             */
            private String yesOrNo;
            private String classSizeReality;
            private String totalHours;
            private String theClassRate;
            private String signedNumber;
            private String totalCredit;
            public int getClassId() { return classId; }
            public int getLevel() { return level; }
            public String getClassName() { return className; }
            public String getYesOrNo() { return yesOrNo; }
            public String getClassSizeReality() { return classSizeReality; }
            public String getTotalHours() { return totalHours; }
            public String getTheClassRate() { return theClassRate; }
            public String getSignedNumber() { return signedNumber; }
            public String getTotalCredit() { return totalCredit; }
        }
        /**
         * Teacher entry with an int id and picture path and name strings.
         */
        public static class TeacherListBean {
            private int id;
            private String picPath;
            private String name;
            public int getId() { return id; }
            public String getPicPath() { return picPath; }
            public String getName() { return name; }
        }
        /**
         * Only a user name and a tel string are kept for keguan.
         */
        public static class KeguanBean {
            private String userName;
            private String tel;
            public String getUserName() { return userName; }
            public String getTel() { return tel; }
        }
        /**
         * One schedule row: weekInfo, beginTime and endTime are strings that are not parsed here,
         * while isStatus and courseId are ints that read as 0 when absent.
         */
        public static class ClassScheduleBean {
            private String weekInfo;
            private String courseName;
            private String beginTime;
            private String endTime;
            private String courseImg;
            private int isStatus;
            private int courseId;
            public String getWeekInfo() { return weekInfo; }
            public String getCourseName() { return courseName; }
            public String getBeginTime() { return beginTime; }
            public String getEndTime() { return endTime; }
            public String getCourseImg() { return courseImg; }
            public int getIsStatus() { return isStatus; }
            public int getCourseId() { return courseId; }
        }
        /**
         * The current user's record; ClazzmatesEntity also reads its user list into this type.
         * displayName, email, mobile, rownum and userName have setters but no getters, so they can
         * be written but not read back through this class.
         */
        public static class UserInfoBean {
            private String achDetail;
            private String achImg;
            private String achievementName;
            private String completeHours;
            private String displayName;
            private String email;
            private String faction;
            private String gradeName;
            private String mobile;
            private String picImg;
            /**
             * rownum stays text, so sorting by it as a string puts "10" before "9".
             */
            private String rownum;
            private String showName;
            private String userName;
            private int userId;
            /**
             * achievementColor exists only here, not in UserListBean, and has only a getter, so
             * its value comes only from parsing.
             */
            private int achievementColor;
            public String getAchDetail() { return achDetail; }
            public void setAchDetail(String achDetail) { this.achDetail = achDetail; }
            public String getAchImg() { return achImg; }
            public void setAchImg(String achImg) { this.achImg = achImg; }
            public String getAchievementName() { return achievementName; }
            public void setAchievementName(String achievementName) { this.achievementName = achievementName; }
            public String getCompleteHours() { return completeHours; }
            public void setCompleteHours(String completeHours) { this.completeHours = completeHours; }
            public void setDisplayName(String displayName) { this.displayName = displayName; }
            public void setEmail(String email) { this.email = email; }
            public String getFaction() { return faction; }
            public void setFaction(String faction) { this.faction = faction; }
            public String getGradeName() { return gradeName; }
            public void setGradeName(String gradeName) { this.gradeName = gradeName; }
            public void setMobile(String mobile) { this.mobile = mobile; }
            public String getPicImg() { return picImg; }
            public void setPicImg(String picImg) { this.picImg = picImg; }
            public void setRownum(String rownum) { this.rownum = rownum; }
            public String getShowName() { return showName; }
            public void setShowName(String showName) { this.showName = showName; }
            public void setUserName(String userName) { this.userName = userName; }
            public int getUserId() { return userId; }
            public void setUserId(int userId) { this.userId = userId; }
            public int getAchievementColor() { return achievementColor; }
        }
        /**
         * A classmate entry, getter-only, with the same fields as UserInfoBean except
         * achievementColor.
         */
        public static class UserListBean {
            private String achDetail;
            private String achImg;
            private String achievementName;
            private String completeHours;
            private String displayName;
            private String email;
            private String faction;
            private String gradeName;
            private String mobile;
            private String picImg;
            private String rownum;
            private String showName;
            private String userName;
            /**
             * userId is the only int field; every other value, including rownum and completeHours,
             * stays a string.
             */
            private int userId;
            public String getAchDetail() { return achDetail; }
            public String getAchImg() { return achImg; }
            public String getAchievementName() { return achievementName; }
            public String getCompleteHours() { return completeHours; }
            public String getDisplayName() { return displayName; }
            public String getEmail() { return email; }
            public String getFaction() { return faction; }
            public String getGradeName() { return gradeName; }
            public String getMobile() { return mobile; }
            public String getPicImg() { return picImg; }
            public String getRownum() { return rownum; }
            public String getShowName() { return showName; }
            public String getUserName() { return userName; }
            public int getUserId() { return userId; }
        }
    }
}
