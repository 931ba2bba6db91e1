/*
 * Keeps a process-wide stack of activities behind a lazily created singleton, where the top of the
 * stack is the last element. Callers read the top entry or remove a given activity, which also
 * finishes it.
 */
package com.fenralia.haofang.base;

import android.app.Activity;

import java.util.Stack;

public class BaseHfActivityManager {

    private Stack<Activity> activityStack = new Stack<>();

    private static BaseHfActivityManager instance = null;

    private BaseHfActivityManager() {
    }

    public static BaseHfActivityManager getInstance() {
        // Creates the instance on first use; later calls return the same object.
        if (instance == null) {
            instance = new BaseHfActivityManager();
        }
        return instance;
    }

    /**
     * Every branch returns the last stack element cast to BaseHfActivity, or null when the stack
     * is empty.
     */
    public BaseHfActivity getTopBaseHfActivity() {
        if (getInstance().getTopActivity() instanceof BaseHfActivity) {
            BaseHfActivity activity = null;
            return (activityStack != null && activityStack.size() > 0) ? (BaseHfActivity) activityStack.lastElement() : activity;
        } else if (getInstance().getTopActivity() instanceof BaseHfActivity) {
            BaseHfActivity activity = null;
            return (activityStack != null && activityStack.size() > 0) ? (BaseHfActivity) activityStack.lastElement() : activity;
        } else {
            BaseHfActivity activity = null;
            return (activityStack != null && activityStack.size() > 0) ? (BaseHfActivity) activityStack.lastElement() : activity;
        }
    }

    /**
     * Returns null for an empty stack instead of throwing, as Stack.lastElement would.
     */
    public Activity getTopActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            return activityStack.lastElement();
        } else {
            return null;
        }
    }

    /**
     * Finishes the activity before dropping it from the stack; a null argument does nothing.
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.removeElement(activity);
        }
    }
}
