// Stand-in for the one-account login UI's ActivityStack: the login screens that are open (no real SDK here).
package com.pingan.anydoor.yztlogin.ui.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
