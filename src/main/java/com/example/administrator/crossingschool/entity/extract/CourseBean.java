/*
 * Describes a course product with sell type, name, buy count, description, logo, source and
 * current price, stock and id.
 */
package com.example.administrator.crossingschool.entity.extract;

import java.io.Serializable;

/**
 * Serializable so that ShopCartBean, which holds a CourseBean field, can be serialized.
 */
public class CourseBean implements Serializable {
    private String sellType;
    private String courseName;
    private String bogusBuycount;
    private String context;
    private String logo;
    /**
     * Prices are doubles, so they can hold fractions, unlike the int prices in ResourseBean.
     */
    private double sourcePrice;
    private double currentPrice;
    private int stock;
    private int courseId;
    public String getSellType() { return sellType; }
    public String getCourseName() { return courseName; }
    public String getBogusBuycount() { return bogusBuycount; }
    public String getContext() { return context; }
    public String getLogo() { return logo; }
    public double getSourcePrice() { return sourcePrice; }
    public double getCurrentPrice() { return currentPrice; }
    public int getStock() { return stock; }
    public int getCourseId() { return courseId; }
}
