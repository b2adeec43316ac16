package com.mg.xyvideo.appcreators

import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.vivo.push.PushClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val info = SharedBaseInfo.instance

    @Test
    fun appStartRegistersThePushChannelsAndKeepsTheirTokens() {
        assertTrue(waitFor { info.deviceToken2.isNotEmpty() && info.oppoPushToken2.isNotEmpty() && info.vivoPushToken2.isNotEmpty() })
        assertEquals(PushClient.getInstance(app).regId, info.vivoPushToken2)
        assertTrue(info.oppoPushToken2.startsWith("oppo-"))
        assertNotNull((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("default"))
    }
}
