package com.mg.xyvideo.utils.permission;

/**
 * The special permissions the app checks by name.
 */
public class PermissionName {
    /** Drawing over other apps (shown on the lock screen). */
    public static final String LOCKED_SHOW = "locked_show";
}
