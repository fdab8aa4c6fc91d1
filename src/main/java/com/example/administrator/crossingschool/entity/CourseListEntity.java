/*
 * Models a course-list reply: a success flag and an entity holding one week header (weekName and
 * imgUrl) plus a list of course rows. Only the entity and its nested beans implement Serializable,
 * so that part of the reply can go through Java serialization, but the outer reply cannot.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;
import java.io.Serializable;

public class CourseListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public EntityBean getEntity() { return entity; }
    /**
     * Its nested beans must stay Serializable too, because serializing this object also serializes
     * courseWeek and every list element; the list instance itself must be serializable as well.
     */
    public static class EntityBean implements Serializable {
        private CourseWeekBean courseWeek;
        private List<CourseListDtoListBean> courseListDtoList;
        public CourseWeekBean getCourseWeek() { return courseWeek; }
        public List<CourseListDtoListBean> getCourseListDtoList() { return courseListDtoList; }
        public static class CourseWeekBean implements Serializable {
            private String weekName;
            private String imgUrl;
            public String getWeekName() { return weekName; }
            public String getImgUrl() { return imgUrl; }
        }
        public static class CourseListDtoListBean implements Serializable {
            private String imgUrl;
            private String specialtyName;
            private String courseName;
            private String levelName;
            private String teacherName;
            private String liveBeginTime;
            /**
             * isStatus and courseId are ints, so each reads 0 when the reply leaves it out.
             */
            private int isStatus;
            private int courseId;
            public String getImgUrl() { return imgUrl; }
            public String getSpecialtyName() { return specialtyName; }
            public String getCourseName() { return courseName; }
            public String getLevelName() { return levelName; }
            public String getTeacherName() { return teacherName; }
            public String getLiveBeginTime() { return liveBeginTime; }
            public int getIsStatus() { return isStatus; }
            public int getCourseId() { return courseId; }
        }
    }
}
