/*
 * Counts for the self, like and history lists, kept as strings.
 */
package com.example.administrator.crossingschool.entity;

public class FeedsSelfNumEntity {
    public String selfNum;
    public String likeNum;
    public String historyNum;
}
