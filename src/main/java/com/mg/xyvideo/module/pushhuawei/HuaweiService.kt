package com.mg.xyvideo.module.pushhuawei

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.huawei.hms.aaid.HmsInstanceId
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R

/**
 * Keeps the app's process up for Huawei push on EMUI: a foreground service with a quiet
 * notification; it asks the push kit for the token the main screen reports.
 */
class HuaweiService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN))
        }
        startForeground(ID, NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .build())
        // The push kit's token call blocks, so it is asked off the main thread.
        Thread { SharedBaseInfo.instance.huaweiPushToken = HmsInstanceId.getInstance(this).getToken("", "HCM") }.start()
        return START_STICKY
    }

    companion object {
        private const val CHANNEL = "push"
        private const val ID = 0x4A1
    }
}
