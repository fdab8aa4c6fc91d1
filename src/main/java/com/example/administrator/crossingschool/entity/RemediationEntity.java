/*
 * Wraps a response whose payload is a list of course entries. Each entry carries an image, course,
 * level and teacher names, a live start time, and knowledge-point and course ids.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class RemediationEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        /**
         * The list may be null if the response omits it, so check it before iterating.
         */
        private List<CourseRemediationDtoListBean> courseRemediationDtoList;
        public List<CourseRemediationDtoListBean> getCourseRemediationDtoList() { return courseRemediationDtoList; }
        public static class CourseRemediationDtoListBean {
            private String imgUrl;
            private String courseName;
            private String levelName;
            private String teacherName;
            /**
             * The start time stays a String. Nothing here parses it or checks its format.
             */
            private String liveBeginTime;
            /**
             * Both ids are ints and read 0 when absent, so a 0 cannot be told apart from a missing
             * value.
             */
            private int kpointId;
            private int courseId;
            public String getImgUrl() { return imgUrl; }
            public String getCourseName() { return courseName; }
            public String getLevelName() { return levelName; }
            public String getTeacherName() { return teacherName; }
            public String getLiveBeginTime() { return liveBeginTime; }
            public int getKpointId() { return kpointId; }
            public int getCourseId() { return courseId; }
        }
    }
}
