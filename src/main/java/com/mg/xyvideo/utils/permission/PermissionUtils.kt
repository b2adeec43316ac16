package com.mg.xyvideo.utils.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the system pages where the user grants special permissions. */
object PermissionUtils {
    /** The "show over other apps" page of this app; throws when the system has none. */
    fun openOverlaySetting(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
    }
}
