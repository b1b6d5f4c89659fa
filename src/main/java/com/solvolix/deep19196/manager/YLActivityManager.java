/*
 * Keeps a shared list of activities the SDK opened, so they can be looked up by class name or
 * finished together. Activities must call addActivity when created and removeActivity when they go
 * away, or the list keeps holding them.
 */
package com.solvolix.deep19196.manager;

import android.app.Activity;

import java.util.ArrayList;

/**
 * SDK自己打开的Activity
 */
public class YLActivityManager {

    private static YLActivityManager mInstance;

    /**
     * Duplicates are kept, so an activity added twice needs two removes.
     */
    private ArrayList<Activity> mActivities = new ArrayList<Activity>();

    public static YLActivityManager getInstance() {
        if (mInstance == null) {
            mInstance = new YLActivityManager();
        }
        return mInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    // 按类名查找，没有时返回null
    public Activity getActivity(String className) {
        for (Activity activity : mActivities) {
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    public void closeAllActivity() {
        // Iterates a copy, so the loop is not broken if removeActivity runs on the list while
        // activities finish.
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
