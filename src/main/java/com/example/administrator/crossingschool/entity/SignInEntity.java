/*
 * Carries a sign-in calendar: a total sign count, a per-day course list and a yesOrNo string flag.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class SignInEntity {
    private boolean success;
    private String message;
    private EntityBean entity;
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }
    public static class EntityBean {
        private int totalSign;
        private List<CourseListBean> courseList;
        private String yesOrNo;
        public int getTotalSign() { return totalSign; }
        public List<CourseListBean> getCourseList() { return courseList; }
        public String getYesOrNo() { return yesOrNo; }
        public static class CourseListBean {
            private int day;
            /**
             * The getter for isSign is named isIsSign by the bean convention. achievementSignDto
             * is typed Object, so callers must check its runtime type before casting it.
             */
            private boolean isSign;
            private Object achievementSignDto;
            public int getDay() { return day; }
            public boolean isIsSign() { return isSign; }
            public Object getAchievementSignDto() { return achievementSignDto; }
        }
    }
}
