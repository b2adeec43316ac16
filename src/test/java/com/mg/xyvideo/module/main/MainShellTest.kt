/*
 * Tests MainActivity's work around its pages: the splash ad on return from the background, the
 * update dialog, teens mode, pausing playback in the background, the permission notice,
 * lock-screen pages, pushed links and videos, the mine badge, dark home and back with the exit ad.
 * @Before saves a two-tab list. @After destroys each activity built through controller() and
 * resets the server switches, latest version and dark mode. foreground() sets the app's process
 * importance on the ActivityManager shadow. The controllers drive pause, stop and resume step by
 * step.
 */
package com.mg.xyvideo.module.main

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mg.global.ADName
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.common.CPermissionDialog
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.event.EventMineTabRedDot
import com.mg.xyvideo.event.EventVideoReResume
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.main.data.MainTabListRec
import com.mg.xyvideo.module.main.data.MainTabRec
import com.mg.xyvideo.module.screen.ui.EventScreenAction
import com.mg.xyvideo.module.screen.ui.LockScreenSingleAdActivity
import com.mg.xyvideo.module.screen.ui.ScreenActivity
import com.mg.xyvideo.module.teens.TeensModeChangeEvent
import com.mg.xyvideo.utils.DateUtils
import com.mg.xyvideo.utils.DeviceUtil
import com.mg.xyvideo.utils.VideoPlayerHelper
import com.mg.xyvideo.webview.WebViewAct
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private val info = SharedBaseInfo.getInstance()
    /**
     * A getter, so each use fetches the shadow of the main looper at that moment.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun oneTab() {
        info.mainTabListRec = MainTabListRec().apply { setmMainTabRec(listOf(MainTabRec("主页"), MainTabRec("我的"))) }
    }

    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun defaults() {
        controllers.forEach { if (!it.get().isDestroyed) it.destroy() }
        server.mainApi.setSwitches(0, 3, 0)
        server.mainApi.setLatestVersion("2.7.4", 10)
        ConstHelper.setDarkMode(false)
    }

    private fun controller(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controllers += it; looper.idle() }

    private fun start(intent: Intent? = null) = controller(intent).get()

    /**
     * Takes recorded start intents off the queue until one for cls turns up. Intents for other
     * classes are dropped, and null comes back once the queue is empty.
     */
    private fun MainActivity.started(cls: Class<*>): Intent? {
        while (true) {
            val next = shadowOf(this).nextStartedActivity ?: return null
            if (next.component?.className == cls.name) return next
        }
    }

    /** A player on [activity] playing the server's video [id], [ms] long. */
    private fun play(activity: MainActivity, id: String, ms: Int): JzvdStd {
        val url = server.baseUrl() + "media/video.mp4?id=$id"
        // Registers a duration of ms and no preparation delay for the URL with ShadowMediaPlayer
        // before the player opens it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(ms, 0))
        // The player is made on the activity and started directly; the idle below runs the
        // playback work it posted.
        val player = JzvdStd(activity).apply { setUp(url, "t", Jzvd.SCREEN_NORMAL); startVideo() }
        looper.idle()
        return player
    }

    /**
     * Replaces the process list with one entry for this app, with importance FOREGROUND or CACHED.
     * Code that checks whether the app is in front reads this entry.
     */
    private fun foreground(inFront: Boolean) {
        val am = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = RuntimeEnvironment.getApplication().packageName
            importance = if (inFront) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
    }

    @Test
    fun theSplashAdShowsOnTheWayBackFromTheBackground() {
        // The third switch is set to 1 for this test only; @After puts it back to 0.
        server.mainApi.setSwitches(0, 3, 1)
        val controller = controller()
        // appScreenPageShowTime becoming 1 shows the switch answer was stored before playback
        // starts.
        assertTrue(waitFor { info.appScreenPageShowTime == 1L })
        val player = play(controller.get(), "splash", 60_000)
        // back after a short time: no splash, the video plays on
        foreground(false)
        controller.pause().stop()
        foreground(true)
        controller.restart().start().resume()
        assertNull(controller.get().started(SplashAct::class.java))
        assertEquals(Jzvd.STATE_PLAYING, player.D)
        foreground(false)
        controller.pause().stop()
        // Moving showSplashAdTime two minutes back makes this return count as a long absence. The
        // earlier quick return, without this change, started no splash.
        info.showSplashAdTime = System.currentTimeMillis() - 2 * 60_000
        foreground(true)
        controller.restart().start().resume()

        val next = controller.get().started(SplashAct::class.java)!!
        assertTrue(next.getBooleanExtra("from", false))
        // the video waits under the splash
        assertEquals(Jzvd.STATE_PAUSE, player.D)
        controller.pause().stop()
        // the main screen's own splash-ad fetch replaces the kept list: settle it, then keep two ads,
        // the first of which fails
        looper.idle()
        // The first ad has adType g_open_screen and fails, so the splash must fall through to the
        // second ad and put its view in fl_splash_ad.
        info.splashAd = listOf(ADRec25(positionType = ADName.splash, adId = "noad-1", adType = "g_open_screen"),
            ADRec25(positionType = ADName.splash, adId = "bd-1", adType = "baidu_splash"))
        val splash = Robolectric.buildActivity(SplashAct::class.java, next).setup().get()
        looper.idle()
        assertEquals("百度开屏广告", (splash.findViewById<android.view.ViewGroup>(R.id.fl_splash_ad).getChildAt(0) as TextView).text)
        assertFalse(splash.isFinishing)
        // Five seconds of looper time end the splash, which finishes without starting another
        // activity.
        looper.idleFor(Duration.ofSeconds(5))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(Jzvd.STATE_PAUSE, player.D)
        // The player stays paused after the splash closes and plays again only when the main
        // activity itself resumes.
        controller.restart().start().resume()
        assertEquals(Jzvd.STATE_PLAYING, player.D)
    }

    /** The last update dialog shown (the task host's answers may show theirs after it). */
    private fun updateDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.tv_update_info) != null }

    @Test
    fun anUpdateIsOfferedOnceADayForcedWithoutCloseAndDownloads() {
        // Versions compare part by part as numbers: as plain strings "2.7.10" would sort before
        // "2.7.4", yet it counts as newer. Equal and older versions do not count as new.
        assertTrue(DeviceUtil.isNewVersion("2.7.10", "2.7.4"))
        assertFalse(DeviceUtil.isNewVersion("2.7.4", "2.7.4") || DeviceUtil.isNewVersion("2.6.9", "2.7.4"))
        // With 9.0.0 and 20 the dialog shows no cancel button; @After restores 2.7.4 and 10.
        server.mainApi.setLatestVersion("9.0.0", 20)
        val checks = server.received("api/app/findSysVersionInfo.htm").size
        val main = start()
        assertTrue(waitFor { updateDialog() != null })
        val dialog = updateDialog()!!
        assertEquals("V9.0.0", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.versionchecklib_version_dialog_cancel).visibility)
        assertTrue(waitFor { server.received("api/app/reportSysVersionInfo.htm").isNotEmpty() })

        // A second start the same day sends no check: the total is only one more than before the
        // first start.
        start()
        assertEquals(checks + 1, server.received("api/app/findSysVersionInfo.htm").size)
        // Back on this dialog finishes the main screen, since it has no cancel button.
        dialog.onBackPressed()
        looper.idle()
        assertTrue(main.isFinishing)

        // the next day's update: 立即更新 downloads the APK from the server and opens the installer
        info.setTimeToUpdate(0)
        // setTimeToUpdate(0) resets the saved update time, so the once-a-day limit does not hold
        // back the next start.
        server.mainApi.setLatestVersion("9.0.1", 10)
        val next = start()
        // Waits for a dialog other than the first, because the old one may still be the last
        // shown.
        assertTrue(waitFor { updateDialog().let { it != null && it !== dialog } })
        updateDialog()!!.findViewById<View>(R.id.versionchecklib_version_dialog_commit).performClick()
        // The installer is recognised by the APK MIME type on the started intent.
        assertTrue(waitFor { shadowOf(next).nextStartedActivity?.type == "application/vnd.android.package-archive" })
    }

    @Test
    fun teensModeIsOfferedAndItsAllowanceRunsOut() {
        // The first switch set to 1 makes the start add the show_teens_dialog fragment.
        server.mainApi.setSwitches(1, 3, 0)
        val main = start()
        assertTrue(waitFor { main.supportFragmentManager.findFragmentByTag("show_teens_dialog") != null })

        info.localTeensModelSwitch = 1
        // An allowance of 20 000 is used up by the 21 seconds of looper time below, so one of the
        // limit dialogs must be added by then.
        info.setTeensLastTime(20_000)
        val teen = start()
        looper.idleFor(Duration.ofSeconds(21))
        // At night the time-limit dialog is expected and otherwise the time-out dialog, so the tag
        // follows DateUtils.isNightTime when the test runs.
        val tag = if (DateUtils.isNightTime()) "show_time_limit_dialog" else "show_time_out_dialog"
        assertNotNull(teen.supportFragmentManager.findFragmentByTag(tag))
        // A TeensModeChangeEvent finishes the activity that was in teens mode.
        EventBus.getDefault().post(TeensModeChangeEvent())
        assertTrue(teen.isFinishing)
    }

    @Test
    fun leavingTheForegroundPausesTheVideoAndTheTeensTime() {
        info.localTeensModelSwitch = 1
        server.mainApi.setSwitches(1, 3, 0)
        val controller = controller()
        // netTeensModelSwitch becoming 1 shows the server's switch answer arrived before the
        // background steps.
        assertTrue(waitFor { info.netTeensModelSwitch == 1 })
        val resumed = mutableListOf<EventVideoReResume>()
        val listener = object {
            @Subscribe
            fun on(e: EventVideoReResume) {
                resumed += e
            }
        }
        EventBus.getDefault().register(listener)
        val player = play(controller.get(), "resume", 10_000)
        foreground(false)
        controller.pause().stop()
        // The background pause is recorded both by MainActivity and by VideoPlayerHelper, and both
        // flags must clear on return.
        assertTrue(MainActivity.isPausedByBackground() && VideoPlayerHelper.isPaused())
        assertEquals(Jzvd.STATE_PAUSE, player.D)
        foreground(true)
        controller.restart().start().resume()
        EventBus.getDefault().unregister(listener)
        assertFalse(MainActivity.isPausedByBackground() || VideoPlayerHelper.isPaused())
        assertEquals(Jzvd.STATE_PLAYING, player.D)
        // Exactly one EventVideoReResume is posted on the way back.
        assertEquals(1, resumed.size)

        // a video the user paused stays paused on the way back
        player.startButton.performClick()
        foreground(false)
        controller.pause().stop()
        foreground(true)
        controller.restart().start().resume()
        assertEquals(Jzvd.STATE_PAUSE, player.D)
    }

    @Test
    fun aNewUserIsToldWhatThePermissionsAreForOnceInTheirDays() {
        // A new user with safetyTipsUp set to 3 gets the CPermissionDialog on the first start.
        info.setNewUser(true)
        info.safetyTipsUp = 3
        val main = start()
        val dialog = main.supportFragmentManager.findFragmentByTag("CPermissionDialog") as CPermissionDialog
        dialog.requireView().findViewById<View>(R.id.btn_dialog_confirm).performClick()
        looper.idle()
        val asked = shadowOf(main).lastRequestedPermission.requestedPermissions
        // Confirming asks for three permissions in one request.
        assertEquals(3, asked.size)
        // refused: the upload after the permissions goes without a device id, the server refuses it
        main.supportFragmentManager.findFragmentByTag("RxPermissions")!!.onRequestPermissionsResult(42, asked, IntArray(3) { -1 })
        assertTrue(waitFor { server.received("api/yima/upload").isNotEmpty() })
        // The sleep and idle let the upload's answer be handled before isUpload is checked.
        Thread.sleep(300)
        looper.idle()
        assertFalse(info.isUpload)

        // A second start shows no notice.
        assertNull(start().supportFragmentManager.findFragmentByTag("CPermissionDialog"))
        // granted: the next start uploads again, and the server accepts it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked)
        // The permissions are granted and a device id is set on the telephony shadow, so the next
        // start's upload carries an id.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setDeviceId("imei-1")
        start()
        assertTrue(waitFor { info.isUpload })
    }

    @Test
    fun theScreenGoingOffOpensALockScreenPage() {
        val main = start()
        // ADName.lockScreen opens ScreenActivity. The value lock_single opens
        // LockScreenSingleAdActivity and is passed through as EXTRA_AD_ID.
        EventBus.getDefault().post(EventScreenAction(ADName.lockScreen))
        assertNotNull(main.started(ScreenActivity::class.java))
        EventBus.getDefault().post(EventScreenAction("lock_single"))
        assertEquals("lock_single", main.started(LockScreenSingleAdActivity::class.java)!!.getStringExtra(ScreenActivity.EXTRA_AD_ID))
    }

    @Test
    fun pushedPagesAndVideosOpenFromTheMainScreen() {
        val url = server.baseUrl() + "h5/activity.html"
        // xy_type 2 with a URL and title opens WebViewAct; xy_type 3 and 4 with an id open a
        // fetched video and a small video.
        val main = start(Intent().putExtra("xy_type", "2").putExtra("xy_typeValue", url).putExtra("title", "活动"))
        // The push is handled within three seconds of looper time, after which its start intent is
        // read.
        looper.idleFor(Duration.ofSeconds(3))
        val web = Robolectric.buildActivity(WebViewAct::class.java, main.started(WebViewAct::class.java)).setup().get()
        // The web view is the second child of the first view under the content root of WebViewAct.
        val view = (web.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        assertEquals(url, shadowOf(view.getChildAt(1) as android.webkit.WebView).lastLoadedUrl)

        // a phone maker's push of a video or a small video opens the fetched video
        val video = start(Intent().putExtra("xy_type", "3").putExtra("xy_typeValue", "201"))
        looper.idleFor(Duration.ofSeconds(3))
        var opened: Intent? = null
        assertTrue(waitFor { video.started(ActivityHomeVideoDetail::class.java)?.also { opened = it } != null })
        // Video 201 is fetched from the server and passed whole as EXTRA_VIDEO, so its title is
        // the server's.
        assertEquals("家常红烧肉", (opened!!.getSerializableExtra(ActivityHomeVideoDetail.EXTRA_VIDEO) as VideoBean).title)
        val small = start(Intent().putExtra("xy_type", "4").putExtra("xy_typeValue", "601"))
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(waitFor { small.started(SmallVideoActivity::class.java)?.also { opened = it } != null })
        assertEquals(601L, (opened!!.getSerializableExtra(SmallVideoActivity.KEY_VIDEO) as VideoBean).id)
    }

    @Test
    fun eventsMarkTheMineTabAndTheDarkHome() {
        val main = start()
        // With the new red point flag set, EventMineTabRedDot adds a badge to the mine tab.
        // Opening that tab removes the badge and clears the flag.
        info.setHomeNewRedPoint(true)
        EventBus.getDefault().post(EventMineTabRedDot())
        assertNotNull(main.binding.mainNavigation.getBadge(R.id.tab_mine))
        main.binding.mainNavigation.findViewById<View>(R.id.tab_mine).performClick()
        assertNull(main.binding.mainNavigation.getBadge(R.id.tab_mine))
        assertFalse(info.isSetHomeNewRedPoint)

        // The mine page's switch turns the home dark.
        shadowOf(Looper.getMainLooper()).idle()
        // The idle before this lets the mine page build its view so sw_dark exists. The tap sets
        // isOpenDark and dark mode, which @After resets.
        main.findViewById<View>(R.id.sw_dark).performClick()
        assertTrue(info.isOpenDark && ConstHelper.isDarkMode())
        // The navigation background becomes a ColorDrawable of dark_theme_bg.
        assertEquals(ContextCompat.getColor(main, R.color.dark_theme_bg), (main.binding.mainNavigation.background as ColorDrawable).color)
    }

    @Test
    fun backGoesHomeThenAsksWithTheExitAd() {
        val main = start()
        // The start requests the exit ad; the sleep and idle let its answer be stored before back
        // is pressed.
        assertTrue(waitFor { server.received("api/advertCode/infoList").any { it["positionType"] == ADName.exit } })
        Thread.sleep(300)
        looper.idle()
        main.binding.mainNavigation.findViewById<View>(R.id.tab_mine).performClick()
        // Back from another tab first returns to the home tab and leaves the activity open.
        main.onBackPressed()
        assertEquals(R.id.tab_home, main.binding.mainNavigation.selectedItemId)
        assertFalse(main.isFinishing)

        // Back on the home tab opens an AlertDialog that contains common_ad_rl; its positive
        // button finishes the activity.
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.common_ad_rl) != null)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertTrue(main.isFinishing)
    }
}
