/*
 * Wraps two system calls: one reads whether notifications are enabled for this app, the other
 * opens its notification settings page.
 */
package com.mg.xyvideo.module.wifi

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * The app's notification permission.
 */
object NotificationsUtils {
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the system page of the app's notification settings. */
    @JvmStatic
    fun openNotificationSetting(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as the
        // application.
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
