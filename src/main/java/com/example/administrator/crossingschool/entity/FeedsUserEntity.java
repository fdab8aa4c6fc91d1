/*
 * Holds one user's ranking row, with JSON keys mapped by SerializedName and a helper that picks a
 * team icon.
 */
package com.example.administrator.crossingschool.entity;

import com.example.administrator.crossingschool.R;
import com.google.gson.annotations.SerializedName;

public class FeedsUserEntity {
    public String userId;
    public String achievementName;
    public String shareNum;
    @SerializedName("picImg") public String avatar;
    @SerializedName("userName") public String name;
    @SerializedName("gradeName") public String grade;
    @SerializedName("faction") public String team;
    @SerializedName("rownum") public String rankingNum;
    /**
     * The match is case-sensitive: "blue" gives blue_team, "red" gives red_team, and anything
     * else, including null, gives -1, so check for -1 before using the result as a drawable.
     */
    public int getTeamIcon() { return "blue".equals(team) ? R.drawable.blue_team : "red".equals(team) ? R.drawable.red_team : -1; }
}
