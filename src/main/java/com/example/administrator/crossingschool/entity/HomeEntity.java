/*
 * Bean for the home screen response: a success flag and message wrap an entity that holds the user
 * summary, a video link, two course lists, and credit and hour totals. Nested static classes
 * mirror the nested JSON objects one level per class. Each field is exposed through a plain getter
 * and setter pair. The main behaviour beyond storage is the renamed playBackList accessors and the
 * combined toString.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class HomeEntity {

    /**
     * Primitive, so it reads false when never set; check it before trusting entity.
     */
    private boolean success;
    private String message;
    /**
     * Null until set, and all home data lives under it.
     */
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested, so it can be created without a HomeEntity instance.
     */
    public static class EntityBean {

        private UserInfoBean userInfo;
        private String video;
        private String videoUrl;
        private boolean hasAch;
        /**
         * Kept as text, unlike the int credit in UserInfoBean, so parse it before doing
         * arithmetic.
         */
        private String residueCredit;
        /**
         * An int, so an absent value reads 0 rather than null.
         */
        private int totalHours;

        public int getTotalHours() {
            return totalHours;
        }

        public void setTotalHours(int totalHours) {
            this.totalHours = totalHours;
        }

        public String getResidueCredit() {
            return residueCredit;
        }

        public void setResidueCredit(String residueCredit) {
            this.residueCredit = residueCredit;
        }

        /**
         * Both lists share the CourseBean shape and stay null until set, so guard before
         * iterating.
         */
        private List<CourseBean> courseRecommendALives;
        private List<CourseBean> playBackList;

        public boolean isHasAch() {
            return hasAch;
        }

        public void setHasAch(boolean hasAch) {
            this.hasAch = hasAch;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public List<CourseBean> getCourseRecommendALives() {
            return courseRecommendALives;
        }

        public void setCourseRecommendALives(List<CourseBean> courseRecommendALives) {
            this.courseRecommendALives = courseRecommendALives;
        }

        /**
         * The accessor names differ from the field: this pair reads and writes playBackList, so
         * anything that works by field name sees playBackList, not wonderfulLiveList.
         */
        public List<CourseBean> getWonderfulLiveList() {
            return playBackList;
        }

        public void setWonderfulLiveList(List<CourseBean> playBackList) {
            this.playBackList = playBackList;
        }

        @Override
        public String toString() {
            // UserInfoBean and CourseBean define no toString, so userInfo and the list items print
            // as class name and hash rather than their fields.
            return "EntityBean{" +
                    "userInfo=" + userInfo +
                    ", video='" + video + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", courseRecommendALives=" + courseRecommendALives +
                    ", playBackList=" + playBackList +
                    ", hasAch=" + hasAch +
                    ", residueCredit='" + residueCredit + '\'' +
                    ", totalHours='" + totalHours + '\'' +
                    '}';
        }

        /**
         * User summary for the home screen; the int counters read 0 and beforeBuyMember reads
         * false when never set, while the text fields stay null.
         */
        public static class UserInfoBean {

            private String userId;
            private String userName;
            private int credit;
            private String achievementName;
            private String imgUrl;
            /**
             * userAchLevel is text alongside achievementName, and neither is interpreted here.
             */
            private String userAchLevel;
            private int remediationNumber;
            private int completeNumber;
            private boolean beforeBuyMember;
            private String faction;

            public String getFaction() {
                return faction;
            }

            public void setFaction(String faction) {
                this.faction = faction;
            }

            public boolean isBeforeBuyMember() {
                return beforeBuyMember;
            }

            public void setBeforeBuyMember(boolean beforeBuyMember) {
                this.beforeBuyMember = beforeBuyMember;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getUserAchLevel() {
                return userAchLevel;
            }

            public void setUserAchLevel(String userAchLevel) {
                this.userAchLevel = userAchLevel;
            }

            public int getRemediationNumber() {
                return remediationNumber;
            }

            public void setRemediationNumber(int remediationNumber) {
                this.remediationNumber = remediationNumber;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getCredit() {
                return credit;
            }

            public void setCredit(int credit) {
                this.credit = credit;
            }

            public String getAchievementName() {
                return achievementName;
            }

            public void setAchievementName(String achievementName) {
                this.achievementName = achievementName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }


            public int getCompleteNumber() {
                return completeNumber;
            }

            public void setCompleteNumber(int completeNumber) {
                this.completeNumber = completeNumber;
            }
        }

        /**
         * One course card, used by both the recommended list and the playback list.
         */
        public static class CourseBean {

            private String courseName;
            private String specialtyName;
            private String levelName;
            private String teacherName;
            /**
             * beginTime keeps the raw text from the response, and no date parsing happens here.
             */
            private String beginTime;
            private String logo;
            /**
             * type is an int while isLive is a String, so one is compared as a number and the
             * other as text.
             */
            private int type;
            private String isLive;
            private String levelShowName;
            /**
             * An int, so a missing courseId reads 0, which callers cannot tell apart from a real
             * 0.
             */
            private int courseId;
            private String previewUrl;

            public String getPreviewUrl() {
                return previewUrl;
            }

            public void setPreviewUrl(String previewUrl) {
                this.previewUrl = previewUrl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getIsLive() {
                return isLive;
            }

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getLevelShowName() {
                return levelShowName;
            }

            public void setLevelShowName(String levelShowName) {
                this.levelShowName = levelShowName;
            }

            public String getSpecialtyName() {
                return specialtyName;
            }

            public void setSpecialtyName(String specialtyName) {
                this.specialtyName = specialtyName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }
        }
    }
}
