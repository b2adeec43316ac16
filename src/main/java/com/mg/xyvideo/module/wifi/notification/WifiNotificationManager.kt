/*
 * Keeps one ongoing, low-importance notification under a fixed id, built from the app name and the
 * current time. A single instance holds a main-thread Handler and a Runnable that posts itself
 * again. startRefresh schedules the Runnable, each run rebuilds the notification and queues the
 * next run, and cancelNotification stops the loop and removes the notification.
 */
package com.mg.xyvideo.module.wifi.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The resident notification: opens the app, and tells when it was last refreshed.
 */
class WifiNotificationManager private constructor() {
    /**
     * The application context is read on each use, so no activity is held.
     */
    private val context: Context
        get() = MyApplication.getInstance()
    private val manager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val handler = Handler(Looper.getMainLooper())
    private val refresh = object : Runnable {
        override fun run() {
            showNotification()
            // Reposting itself keeps the refresh going until its callbacks are removed.
            handler.postDelayed(this, REFRESH_MS)
        }
    }

    fun showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every show, and creating a channel that already exists changes nothing.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        }
        val open = PendingIntent.getActivity(context, 0, context.packageManager.getLaunchIntentForPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
        // Notifying with the same ID replaces the earlier notification rather than adding another.
        manager.notify(ID, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notification_refreshed, SimpleDateFormat("HH:mm", Locale.US).format(Date())))
            .setOngoing(true)
            .setContentIntent(open)
            .build())
    }

    /** Refreshes the notification every ten minutes. */
    fun startRefresh() {
        // Removing the pending run first keeps only one refresh queued, even when startRefresh is
        // called twice.
        handler.removeCallbacks(refresh)
        // The first refresh comes one interval after the call, not at once.
        handler.postDelayed(refresh, REFRESH_MS)
    }

    fun cancelNotification() {
        handler.removeCallbacks(refresh)
        manager.cancel(ID)
    }

    companion object {
        private const val CHANNEL = "resident"
        private const val ID = 0x1F1
        /**
         * 10 × 60 × 1000 = 600000 ms, which is ten minutes.
         */
        private const val REFRESH_MS = 10 * 60 * 1000L
        private val instance = WifiNotificationManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
