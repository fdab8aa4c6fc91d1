/*
 * Carries a list of per-course statistics rows. Each row has the course id and name, a
 * courseKpointId, the live start time, a type, and the signInNum, totalNum and accuracy values.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class GrowthEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private List<UserQuestionCountsBean> userQuestionCounts;
        public List<UserQuestionCountsBean> getUserQuestionCounts() { return userQuestionCounts; }
        /**
         * signInNum, totalNum and accuracy are strings, so any arithmetic on them needs parsing
         * and a guard for null or non-numeric text; the two ids are ints and read 0 when absent.
         */
        public static class UserQuestionCountsBean {
            private int courseKpointId;
            private int courseId;
            private String courseName;
            private String liveBeginTime;
            private String type;
            private String signInNum;
            private String totalNum;
            private String accuracy;
            public int getCourseKpointId() { return courseKpointId; }
            public int getCourseId() { return courseId; }
            public String getCourseName() { return courseName; }
            public String getLiveBeginTime() { return liveBeginTime; }
            public String getType() { return type; }
            public String getSignInNum() { return signInNum; }
            public String getTotalNum() { return totalNum; }
            public String getAccuracy() { return accuracy; }
        }
    }
}
