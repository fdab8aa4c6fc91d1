/*
 * Describes a response listing courses. Each course carries a level, teacher names, a live message
 * and state, a course name, a logo and a fit age.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class SchoolCourseEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public static class EntityBean {
        private List<CourseListBean> courseList;
        /**
         * liveState and liveMessage are free-form Strings, not enums, so callers compare their
         * text to decide how to show a course. level is an int and defaults to 0.
         */
        public static class CourseListBean {
            private int level;
            private String teacherNames;
            private String liveMessage;
            private String courseName;
            private String liveState;
            private String logo;
            private String fitAge;
            public int getLevel() { return level; }
            public String getTeacherNames() { return teacherNames; }
            public String getLiveMessage() { return liveMessage; }
            public String getCourseName() { return courseName; }
            public String getLiveState() { return liveState; }
            public String getLogo() { return logo; }
            public String getFitAge() { return fitAge; }
        }
    }
}
