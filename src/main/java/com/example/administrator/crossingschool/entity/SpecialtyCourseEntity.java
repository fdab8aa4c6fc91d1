/*
 * Describes one page of specialty courses. It holds a page object with a last-page flag and a list
 * of course entries. Each entry has a status code, a course id, names, an image and a live start
 * time as text.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class SpecialtyCourseEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        /**
         * Callers paging through results keep requesting until page.isLast() is true. A missing
         * page object must be checked for null first.
         */
        private PageBean page;
        private List<SpecialtyCourseListBean> specialtyCourseList;
        public PageBean getPage() { return page; }
        public List<SpecialtyCourseListBean> getSpecialtyCourseList() { return specialtyCourseList; }
        public static class PageBean {
            private boolean last;
            public boolean isLast() { return last; }
        }
        public static class SpecialtyCourseListBean {
            /**
             * isStatus is an int status code, not a boolean. It reads 0 when absent.
             */
            private int isStatus;
            private int courseId;
            private String courseName;
            private String imgUrl;
            private String specialtyName;
            private String levelName;
            private String teacherName;
            /**
             * The live start time stays a String. Nothing here parses it.
             */
            private String liveBeginTime;
            public int getIsStatus() { return isStatus; }
            public int getCourseId() { return courseId; }
            public String getCourseName() { return courseName; }
            public String getImgUrl() { return imgUrl; }
            public String getSpecialtyName() { return specialtyName; }
            public String getLevelName() { return levelName; }
            public String getTeacherName() { return teacherName; }
            public String getLiveBeginTime() { return liveBeginTime; }
        }
    }
}
