// Stand-in for blankj utilcode's ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

import com.erongdu.wireless.tools.utils.ActivityStackManager;
import com.erongdu.wireless.tools.utils.ContextHolder;

public class ActivityUtils {

    /** Starts the intent from the top activity, or from the app context as a new task. */
    public static void startActivity(Intent intent) {
        Activity top = ActivityStackManager.c();
        if (top != null) {
            top.startActivity(intent);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextHolder.getContext().startActivity(intent);
    }
}
