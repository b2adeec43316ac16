package com.mg.xyvideo.utils.permission

import android.provider.Settings
import com.mg.xyvideo.MyApplication

/** Whether a special permission (PermissionName) is granted. */
object PermissionCheck {
    @JvmStatic
    fun hasPermission(name: String): Boolean = when (name) {
        PermissionName.LOCKED_SHOW -> Settings.canDrawOverlays(MyApplication.getInstance())
        else -> false
    }
}
