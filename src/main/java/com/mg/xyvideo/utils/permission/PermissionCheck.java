/*
 * Answers whether a special permission from PermissionName is granted. Only the overlay name is
 * handled; any other name throws IllegalArgumentException.
 */
package com.mg.xyvideo.utils.permission;

import android.provider.Settings;

import com.mg.xyvideo.MyApplication;

/**
 * Checks a special permission by its PermissionName.
 */
public class PermissionCheck {
    public static boolean check(String name) {
        if (PermissionName.LOCKED_SHOW.equals(name)) {
            return Settings.canDrawOverlays(MyApplication.getInstance());
        }
        throw new IllegalArgumentException("unknown permission " + name);
    }
}
