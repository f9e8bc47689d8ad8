// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of corelibs' AppManager for this project: the list of open activities (BaseActivity
 * adds itself on create and removes itself on destroy).
 */
public class AppManager {
    private static final AppManager MANAGER = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return MANAGER;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of the class. */
    public void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass().equals(cls)) a.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity a : new ArrayList<>(activities)) a.finish();
    }

    public boolean ifExistActivity(Class<?> cls) {
        for (Activity a : activities) {
            if (a.getClass().equals(cls)) return true;
        }
        return false;
    }
}
