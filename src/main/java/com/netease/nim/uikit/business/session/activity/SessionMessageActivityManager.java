/*
 * Tracks registered activities on a static stack so the latest one can be fetched anywhere.
 * unRegister pops the top no matter which activity calls it, so calls must nest.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;

import java.util.Stack;

public class SessionMessageActivityManager {
    private static Stack<Activity> activities = new Stack<>();

    /**
     * Returns null when the stack is empty, because the exception from peek is swallowed.
     */
    public static Activity getCurrentActivity() {
        Activity activity = null;
        try {
            activity = activities.peek();
        } catch (Exception e) {

        }
        return activity;
    }

    public static void register(Activity activity) {
        try {
            activities.push(activity);
        } catch (Exception e) {

        }

    }

    public static void unRegister() {
        try {
            activities.pop();
        } catch (Exception e) {

        }
    }
}
