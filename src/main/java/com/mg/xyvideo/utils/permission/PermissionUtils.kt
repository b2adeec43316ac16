package com.mg.xyvideo.utils.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings of special permissions.
 */
object PermissionUtils {
    /** The overlay settings of this app; throws when no settings screen takes the intent. */
    fun openOverlaySettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        if (intent.resolveActivity(activity.packageManager) == null) throw IllegalStateException("no overlay settings")
        activity.startActivity(intent)
    }
}
