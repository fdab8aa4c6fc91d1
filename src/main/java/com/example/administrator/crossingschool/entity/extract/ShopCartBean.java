/*
 * Describes one cart line: a course, a quantity, a color, a size, a check flag, and two ids that
 * cannot be changed.
 */
package com.example.administrator.crossingschool.entity.extract;

import java.io.Serializable;

/**
 * Serializable together with its CourseBean field, so a whole line can be serialized.
 */
public class ShopCartBean implements Serializable {
    private CourseBean course;
    private int goodsNumber;
    private String color;
    private String size;
    /**
     * check is a local selection flag that defaults to false. Callers change it through setCheck.
     */
    private boolean check;
    private int id;
    private int goodsid;
    public CourseBean getCourse() { return course; }
    public void setCourse(CourseBean course) { this.course = course; }
    /**
     * goodsNumber is an int and is never checked by this class. Callers must keep it within
     * whatever range they allow.
     */
    public int getGoodsNumber() { return goodsNumber; }
    public void setGoodsNumber(int goodsNumber) { this.goodsNumber = goodsNumber; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public int getId() { return id; }
    public int getGoodsid() { return goodsid; }
}
