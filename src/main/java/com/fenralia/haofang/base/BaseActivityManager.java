/*
 * Keeps a process-wide Stack of open activities, with the most recently pushed one last, so other
 * code can find the top activity or finish activities by instance or by class. Activities enter
 * only through pushActivity or addActivity. They leave only through removeActivity and the finish
 * methods here. Nothing pops an entry when an activity finishes by other means, so such an
 * activity stays listed until one of these methods removes it.
 */
package com.fenralia.haofang.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 管理类
 * Activity 保存在一个后进先出的栈里，并且可以快速的取到最顶层的Activity (lastElement();)
 * <p/>
 */
public class BaseActivityManager {

    private static BaseActivityManager instance;

    private BaseActivityManager() {
    }

    private Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * 获取实例
     */
    public static BaseActivityManager getInstance() {
        if (instance == null) {
            instance = new BaseActivityManager();
        }
        return instance;
    }
    /**
     * 添加 activity 到栈
     *
     * @param activity
     */
    public boolean pushActivity(Activity activity) {
        // Null is refused and reported as false. Duplicates are not checked, so pushing the same
        // activity twice lists it twice.
        if (activity == null) {
            return false;
        } else {
            return activityStack.add(activity);
        }
    }

    public boolean addActivity(Activity activity) {
        return pushActivity(activity);
    }

    /**
     * 从栈中取最顶层的 activity
     *
     * @return
     */
    public BaseActivity getTopBaseActivity() {
        // Yields the top activity cast to BaseActivity, or null when the stack is empty or the top
        // is some other Activity type.
        if (getInstance().getTopActivity() instanceof BaseActivity) {
            return activityStack == null || activityStack.size()<=0 ? null : (BaseActivity) activityStack.lastElement();
        } else if (getInstance().getTopActivity() instanceof BaseActivity) {
            return activityStack == null || activityStack.size()<=0 ? null : (BaseActivity) activityStack.lastElement();
        }else {
            return null;
        }
    }

    public Activity getTopActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * 根据 activity 移除堆栈的activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        // Finishes the activity before dropping it. removeElement removes only the first matching
        // entry, so an activity pushed twice stays listed once.
        if (activity == null) {
            return;
        }
        activity.finish();
        activityStack.removeElement(activity);
    }

    /**
     * 移除一些 activity
     *
     * @param activity
     */
    public void finishActivities(Class<? extends Activity>[] activity) {
        if (activity == null || activity.length == 0) {
            return;
        }
        for (Class<? extends Activity> actClass : activity) {
            finishActivitiesOfClass(actClass);
        }
    }

    /**
     * 移除指定 Activity
     *
     * @param classes
     */
    public void finishActivitiesOfClass(Class<? extends Activity> classes) {

        // Walks from the top down, so removing index i never shifts the indices still to visit.
        // Matching uses exact class equality, so subclasses of the given class are kept, and a
        // null class matches nothing.
        int size = activityStack.size();

        for (int index = size - 1; index > -1; index--) {
            Activity activity = activityStack.get(index);
            if (activity != null && activity.getClass().equals(classes)) {
                activity.finish();
                activityStack.remove(index);
            }
        }
    }

    /**
     * 取当前最顶层的 Activity name
     *
     * @return
     */
    public String getTopActivityName() {
        // Returns an empty string, not null, when the stack is empty.
        String tagActivity = "";
        if (activityStack != null && activityStack.size() > 0 ) {
            tagActivity = activityStack.lastElement().getClass().getName();
        }
        return tagActivity;

    }
}
