/*
 * Pairs a fixed day number with one sign-in course entry.
 */
package com.example.administrator.crossingschool.entity;

public class SignBean {
    private int day;
    private SignInEntity.EntityBean.CourseListBean courseListBean;
    /**
     * The day cannot change after construction. The entry can be swapped later through
     * setCourseListBean, and nothing checks it for null.
     */
    public SignBean(int day, SignInEntity.EntityBean.CourseListBean courseListBean) { this.day = day; this.courseListBean = courseListBean; }
    public int getDay() { return day; }
    public SignInEntity.EntityBean.CourseListBean getCourseListBean() { return courseListBean; }
    public void setCourseListBean(SignInEntity.EntityBean.CourseListBean courseListBean) { this.courseListBean = courseListBean; }
}
