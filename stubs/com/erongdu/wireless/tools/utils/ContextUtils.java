// Stand-in for erongdu tools library's ContextUtils.
package com.erongdu.wireless.tools.utils;

import android.app.Activity;

public class ContextUtils {

    /** The activity is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The activity is there and neither finishing nor destroyed. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && isActivityAlive(activity);
    }
}
