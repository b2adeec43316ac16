// Stand-in for erongdu tools library's ActivityStackManager: the stack of live activities.
package com.erongdu.wireless.tools.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackManager {
    private static final List<Activity> stack = new ArrayList<>();

    /** Tracks every activity of the app from creation to destruction. */
    public static void init(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                stack.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                stack.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    /** Current (most recently created live) activity, or null; obfuscated name of currentActivity(). */
    public static Activity c() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public static Activity currentActivity() {
        return c();
    }

    /** Finishes every live activity whose class has another simple name. */
    public static void finishAllExcept(String simpleName) {
        for (Activity a : new ArrayList<>(stack)) {
            if (!a.getClass().getSimpleName().equals(simpleName)) a.finish();
        }
    }

    /** Finishes the live activities whose class has this simple name. */
    public static void finishActivity(String simpleName) {
        for (Activity a : new ArrayList<>(stack)) {
            if (a.getClass().getSimpleName().equals(simpleName)) a.finish();
        }
    }
}
