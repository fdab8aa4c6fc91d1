/*
 * Groups a name, student and feed counts as strings, lists of feed users and feeds, and a page
 * object, all held in public fields.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;

public class ShareTrendEntity {
    public String name;
    public String studentNum;
    public String feedsNum;
    public List<FeedsUserEntity> studentList;
    public List<FeedsEntity> feedsList;
    public PageEntity page;
}
