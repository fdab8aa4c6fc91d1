/*
 * Holds a static list of activities. addActivity skips one already present, removeActivity drops
 * one, and finishAll finishes each activity not already finishing, then empties the list.
 */
package com.example.administrator.crossingschool.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open activities so that a forced logout can close them all. */
public class ActivityCollecter {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Looping over a copy means a removal from the list during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        // The list is emptied right away, even before the finished activities are destroyed.
        activities.clear();
    }
}
