package com.mg.xyvideo.utils.permission

/** Names of the special permissions the app checks. */
object PermissionName {
    /** Showing over other apps (the lock-screen videos). */
    const val LOCKED_SHOW = "locked_show"
}
