/*
 * Tests the app's push handling under Robolectric: token registration at start and their startup
 * report, what a notification click opens for each xy_type, and when an arriving message shows a
 * notification. message builds a UMessage whose custom JSON carries xy_type, xy_typeValue and
 * xy_id. click hands that message to the PushAgent click handler and returns the next activity the
 * application starts. The tests read shared state from SharedBaseInfo and MyApplication statics.
 */
package com.mg.xyvideo.appcreators

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.task.view.activity.TaskMainActivity
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import com.mg.xyvideo.webview.WebViewAct
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import com.vivo.push.PushClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val info = SharedBaseInfo.instance

    private fun message(type: String, value: String) = UMessage().apply {
        title = "推送标题"
        text = "推送内容"
        task_id = "task-1"
        // xy_id is fixed at 9, which the detail test expects as taskId=9 in the click log.
        custom = """{"xy_type":"$type","xy_typeValue":"$value","xy_id":"9"}"""
    }

    /** Clicks a notification of [msg] as the push SDK hands it on, and waits for the page it opens. */
    private fun click(msg: UMessage): Intent {
        PushAgent.getInstance(app).notificationClickHandler.handleMessage(app, msg)
        var started: Intent? = null
        // The also block captures the intent as it is found, so one loop both waits for and keeps
        // the first activity the application starts.
        assertTrue(waitFor { shadowOf(app).nextStartedActivity?.also { started = it } != null })
        return started!!
    }

    @Test
    fun appStartRegistersThePushChannelsAndTheMainScreenReportsTheirTokens() {
        // The tokens arrive asynchronously, so the test waits until all three are non-empty before
        // comparing them.
        assertTrue(waitFor { info.deviceToken.isNotEmpty() && info.oppoPushToken.isNotEmpty() && info.vivoPushToken.isNotEmpty() })
        assertEquals(PushClient.getInstance(app).regId, info.vivoPushToken)
        assertTrue(info.oppoPushToken.startsWith("oppo-"))
        assertNotNull((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("default"))

        // ANDROID_ID is set before MainActivity is built, so the startup report can be matched by
        // deviceId device-1.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main screen reports the tokens 10 s after it starts.
        repeat(11) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        // Eleven one-second idles take the looper just past the 10 s delay. The request itself
        // still needs real time, hence waitFor.
        assertTrue(waitFor { server.received("api/user/startup").any { it["deviceId"] == "device-1" } })
        // last is taken in case more than one report with this deviceId has been received.
        val reported = server.received("api/user/startup").last { it["deviceId"] == "device-1" }
        assertEquals(info.deviceToken, reported["deviceToken"])
        assertEquals(info.oppoPushToken, reported["oppoToken"])
        assertEquals(info.vivoPushToken, reported["vivoToken"])
        main.destroy()
    }

    @Test
    fun videoPushOpensTheFetchedVideosDetail() {
        val opened = click(message("3", "201"))

        assertEquals(ActivityHomeVideoDetail::class.java.name, opened.component!!.className)
        // The title is the one the server returns for video 201, so the detail gets the fetched
        // video and not one built from the push alone.
        assertEquals("家常红烧肉", (opened.getSerializableExtra(ActivityHomeVideoDetail.EXTRA_VIDEO) as VideoBean).title)
        // The fetched video's click report carries the push's xy_id.
        assertTrue(waitFor { ShadowLog.getLogsForTag("MobclickAgent").any {
            // The log is matched in pieces. taskId=9 keeps its trailing comma so that 9 can't be
            // the start of a longer id.
            it.msg.startsWith("push_click") && it.msg.contains("fetched=true") && it.msg.contains("taskId=9,") && it.msg.contains("videoId=201")
        } })
    }

    @Test
    fun smallVideoAndLinkPushesOpenTheirPages() {
        val small = click(message("4", "601"))
        assertEquals(SmallVideoActivity::class.java.name, small.component!!.className)
        assertEquals(601L, (small.getSerializableExtra(SmallVideoActivity.KEY_VIDEO) as VideoBean).id)

        val web = click(message("2", "https://example.org/news"))
        assertEquals(WebViewAct::class.java.name, web.component!!.className)
        assertEquals("https://example.org/news", web.getStringExtra("url"))

        assertEquals(MainActivity::class.java.name, click(message("1", "")).component!!.className)
        assertEquals(TaskMainActivity::class.java.name, click(message("5", "")).component!!.className)
    }

    @Test
    fun aVideoPushOpensItsVideoOnlyWhenItsNotificationIsTapped() {
        MyApplication.firstLaunchFlag = false
        PushAgent.getInstance(app).messageHandler.handleMessage(app, message("3", "201"))
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.last()
        // savedIntent is the Intent the notification's PendingIntent would send. It targets
        // MainActivity, and nothing starts until it is used.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)

        // Building MainActivity with that intent stands for the user's tap. After 3 s of looper
        // time, the screen is expected to open video 201's detail.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        var opened: Intent? = null
        assertTrue(waitFor { shadowOf(main.get()).nextStartedActivity?.takeIf { it.component?.className == ActivityHomeVideoDetail::class.java.name }?.also { opened = it } != null })
        assertEquals("家常红烧肉", (opened!!.getSerializableExtra(ActivityHomeVideoDetail.EXTRA_VIDEO) as VideoBean).title)
        main.destroy()
    }

    @Test
    fun noNotificationInTheFirstMinuteAfterTheFirstLaunch() {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val handler = PushAgent.getInstance(app).messageHandler

        handler.handleMessage(app, message("1", ""))
        assertEquals(0, manager.size())

        // Moving startTime back 61 000 ms puts the app 61 s into its life, just past one minute,
        // so the same message now shows one notification.
        MyApplication.startTime -= 61_000
        handler.handleMessage(app, message("1", ""))
        assertEquals(1, manager.size())
        val shown = manager.allNotifications[0]
        // The notification uses the umen_notification_tip layout, and its tap opens MainActivity
        // with keyFromPush set to true.
        assertEquals(R.layout.umen_notification_tip, shown.contentView.layoutId)
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra(JBDUmenAppCreator.keyFromPush, false))
    }
}
