/*
 * Keeps one shared list of Activity objects so callers can register, remove, reorder and finish
 * them together. The list is static, so every ActivityStack instance sees the same entries. The
 * head of the list counts as the top: pushToTop moves entries there and getTopActivity reads it,
 * while addActivity appends at the tail.
 */
package com.velraria.core.utils;

import android.app.Activity;

import java.util.LinkedList;

public class ActivityStack {

    private static ActivityStack instance;
    private static LinkedList<Activity> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        synchronized (ActivityStack.class) {
            if (instance == null) {
                synchronized (ActivityStack.class) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Appends to the tail without checking for duplicates, so a newly added entry does not become
     * the top; pushToTop does that.
     */
    public void addActivity(Activity activity) {
        if (activities != null && activity != null) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activities != null && activities.size() > 0 && activity != null) {
            activities.remove(activity);
        }
    }

    public void finishAll() {
        if (activities != null && activities.size() > 0) {
            for (Activity activity : activities) {
                activity.finish();
            }
            activities.clear();
        }
    }

    /**
     * 将Activity提到栈顶
     */
    public void pushToTop(Activity activity) {
        if (activities.contains(activity)) {
            if (!activities.getFirst().equals(activity)) {
                activities.remove(activity);
                activities.addFirst(activity);
            }
        } else {
            activities.addFirst(activity);
        }
    }

    public Activity getTopActivity() {
        if (!activities.isEmpty()) {
            return activities.getFirst();
        }

        return null;
    }

    /**
     * Returns the live shared list rather than a copy, so a caller's changes alter the stack
     * itself.
     */
    public LinkedList<Activity> getActivities() {
        return activities;
    }
}
