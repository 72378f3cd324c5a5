package com.selrenex.common.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities (BaseActivity adds itself in onCreate and leaves in onDestroy).
 * A "group" is every open instance of one class, as the folder pickers open one instance per
 * folder level and close them all at once.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the newest open instance of cls.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                activityStack.remove(i);
                activity.finish();
                return;
            }
        }
    }

    /**
     * Finishes every open instance of cls.
     */
    public synchronized void finishGroupActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                activityStack.remove(i);
                activity.finish();
            }
        }
    }
}
