/*
 * Shows a count on the launcher icon by posting one notification under a fixed id, and removes
 * that notification for counts of zero or below. Each post reuses the same id, so the newest count
 * replaces the last one.
 */
package com.mg.xyvideo.utils.badge

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.mg.xyvideo.R

/**
 * The launcher icon's badge: a silent notification carrying the count; 0 takes it away.
 */
object BadgeUtil {
    private const val CHANNEL = "badge"
    private const val ID = 0xBAD

    @JvmStatic
    fun setBadgeCount(context: Context, count: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (count <= 0) {
            manager.cancel(ID)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a channel must exist before notify. Creating it again on later calls
            // keeps one channel under this id, and IMPORTANCE_MIN keeps the notice quiet.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN).apply { setShowBadge(true) })
        }
        manager.notify(ID, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.badge_text, count))
            .setNumber(count)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .build())
    }
}
