/*
 * Keeps the user's team in a shared static field, logging each value set through the setter.
 */
package com.example.administrator.crossingschool.Utils;

import android.util.Log;

public class TeamUtil {

    public  static  String userTeam;
    public static void setUserTeam(java.lang.String team) {
        userTeam = team;
        Log.e("TAG", "获取的阵营"+userTeam);
    }
}
