/*
 * Holds the feeds home page: a list of feeds with its page info, five image strings, and schoolId
 * and classId, which read 0 when the reply leaves them out.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class FeedsHomeEntiry {
    public List<FeedsEntity> feeds;
    public PageEntity page;
    public String totalImg;
    public String monthImg;
    public String weekImg;
    public String classImg;
    public String schoolImg;
    public int schoolId;
    public int classId;
}
