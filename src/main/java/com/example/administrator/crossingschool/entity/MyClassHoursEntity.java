/*
 * Holds one page of the user's class hours: a total page count and course rows with thumbNailImg,
 * subjectName, teacherName, liveBeginTime and name.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class MyClassHoursEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private PageBean page;
        private List<CourseListBean> courseList;
        public PageBean getPage() { return page; }
        public List<CourseListBean> getCourseList() { return courseList; }
        public static class PageBean {
            /**
             * Unlike the other page beans here, this one has no last flag, so the end of paging
             * can only be judged from this count, which reads 0 when absent.
             */
            private int totalPageSize;
            public int getTotalPageSize() { return totalPageSize; }
        }
        /**
         * All row fields are strings and may be null.
         */
        public static class CourseListBean {
            private String thumbNailImg;
            private String subjectName;
            private String teacherName;
            private String liveBeginTime;
            private String name;
            public String getThumbNailImg() { return thumbNailImg; }
            public String getSubjectName() { return subjectName; }
            public String getTeacherName() { return teacherName; }
            public String getLiveBeginTime() { return liveBeginTime; }
            public String getName() { return name; }
        }
    }
}
