/*
 * Holds a user's own feed page: the shareFeeds, likeFeeds and historyFeeds lists, which share one
 * page object, plus their counts and profile info.
 */
package com.example.administrator.crossingschool.entity;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class FeedsSelfEntity {
    public List<FeedsEntity> shareFeeds;
    public List<FeedsEntity> likeFeeds;
    public List<FeedsEntity> historyFeeds;
    public PageEntity page;
    public FeedsSelfNumEntity num;
    public UserInfo userInfo;
    /**
     * SerializedName maps the JSON keys picImg, userName and showName onto the renamed fields; the
     * remaining fields match by their own names.
     */
    public static class UserInfo {
        @SerializedName("picImg") public String avatar;
        @SerializedName("userName") public String name;
        @SerializedName("showName") public String englishName;
        public String gradeName;
        public String schoolName;
        public String className;
        public String watchNum;
        public String likeNum;
    }
}
