/*
 * Holds a feed's like state: the islike flag, likeNum as a string and auditStatus.
 */
package com.example.administrator.crossingschool.entity;

public class FeedsLikeEntity {
    public boolean islike;
    public String likeNum;
    public String auditStatus;
}
