/*
 * Describes a response with a list of weeks, a member-type string and a theme object that holds a
 * logo URL and a context text.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;
import java.io.Serializable;

public class WeekListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    /**
     * The payload and both nested types implement Serializable, so the whole payload can go
     * through Java serialization. This needs the List behind courseWeekDtoList to be serializable
     * as well. The outer envelope is not Serializable.
     */
    public static class EntityBean implements Serializable {
        private List<CourseWeekDtoListBean> courseWeekDtoList;
        private String memberType;
        private CourseThemeBean courseTheme;
        public List<CourseWeekDtoListBean> getCourseWeekDtoList() { return courseWeekDtoList; }
        public String getMemberType() { return memberType; }
        public CourseThemeBean getCourseTheme() { return courseTheme; }
        public static class CourseThemeBean implements Serializable {
            private String logoUrl;
            private String context;
            public String getLogoUrl() { return logoUrl; }
            public String getContext() { return context; }
        }
        public static class CourseWeekDtoListBean implements Serializable {
            private String weekName;
            private String imgUrl;
            /**
             * weekId is an int, so a missing id reads as 0.
             */
            private int weekId;
            public String getWeekName() { return weekName; }
            public String getImgUrl() { return imgUrl; }
            public int getWeekId() { return weekId; }
        }
    }
}
