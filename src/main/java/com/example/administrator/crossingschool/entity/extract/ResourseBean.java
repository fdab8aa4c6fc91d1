/*
 * Describes a course card: id, int price, logo, short and full names, fit age and buy count.
 */
package com.example.administrator.crossingschool.entity.extract;

/**
 * Not Serializable, unlike CourseBean, so it cannot be sent through Java serialization.
 */
public class ResourseBean {
    private int courseId;
    private int currentPrice;
    private String logo;
    private String littleName;
    private String courseName;
    private String fitAge;
    private String bogusBuycount;
    public int getCourseId() { return courseId; }
    public int getCurrentPrice() { return currentPrice; }
    public String getLogo() { return logo; }
    public String getLittleName() { return littleName; }
    public String getCourseName() { return courseName; }
    public String getFitAge() { return fitAge; }
    public String getBogusBuycount() { return bogusBuycount; }
}
