/*
 * Gson body for a page of comments: page data, a comment-permission flag kept as text, and the
 * comment list read from either oneCommentShare or twoCommentShare.
 */
package com.example.administrator.crossingschool.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedsCommentListEntity {

    public PageEntity page;

    //1:允许评论,0：不允许评论
    @SerializedName("whetherComment")
    public String canComment;

    //评论实体list
    @SerializedName(value = "oneCommentShare", alternate = {"twoCommentShare"})
    public List<FeedsCommentEntity> comments;
}
