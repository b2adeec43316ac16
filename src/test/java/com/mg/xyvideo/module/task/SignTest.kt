/*
 * Tests the daily sign-in page against the test server. It covers a plain sign that pays once a
 * day, a missed day made up after an ad followed by a doubled sign, the reminder reward and its
 * switch, the reward dialog when reminder task info is refused, and a dialog closed before its ad
 * list arrives. Before each test the splash is set up, a new random number is signed in, and the
 * server's task day is pinned so day-based results repeat; after the test the pin is removed.
 * taskApi calls the task service directly, either to set up state or to check that a repeat is
 * refused.
 */
package com.mg.xyvideo.module.task

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.signIn
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.TestApp.Companion.watchAdPage
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.task.data.AdDialogBean
import com.mg.xyvideo.module.task.view.activity.SignActivity
import com.mg.xyvideo.module.task.view.dialog.AdDialog
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.views.SwitchButton
import com.torsavio.netservice.network.JBDNetWorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SignTest {
    /**
     * Built from the same network manager and host the app uses, so these direct calls reach the
     * same test server.
     */
    private val taskApi = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.URL_HOST_TASK).create(CommonService::class.java)
    private var id = 0

    @Before
    fun start() {
        Robolectric.buildActivity(SplashAct::class.java).setup()
        // A random four-digit suffix gives each test its own user, so gold and sign records from
        // other tests do not leak in.
        id = signIn("1370000${(1000..9999).random()}")
        server.setTaskDay("2026-03-01")
    }

    @After
    fun realDay() = server.setTaskDay(null)

    private lateinit var screen: ActivityController<SignActivity>

    /**
     * The Boolean "data" extra is false by default; the doubling test passes true. The controller
     * is kept in screen because watchAdPage needs it.
     */
    private fun open(double: Boolean = false): SignActivity =
        Robolectric.buildActivity(SignActivity::class.java, Intent().putExtra("data", double)).setup().also { screen = it }.get()

    /**
     * Returns the newest AdDialog still added, or null; isAdded skips a dismissed dialog that is
     * still listed.
     */
    private fun dialog(activity: SignActivity): AdDialog? =
        activity.supportFragmentManager.fragments.lastOrNull { it is AdDialog && it.isAdded } as AdDialog?


    @Test
    fun signingGivesTheDaysGoldOnceADay() {
        val activity = open()
        val button = activity.findViewById<TextView>(R.id.btn_sign)
        // Seven rows mean the week's days have loaded from the server.
        assertTrue(waitFor { activity.findViewById<RecyclerView>(R.id.rv_sign).adapter!!.itemCount == 7 })
        assertEquals("立即签到", button.text.toString())

        button.performClick()
        assertTrue(waitFor { dialog(activity) != null })
        assertEquals("+10", dialog(activity)!!.binding.tvCoinNum.text.toString())
        assertEquals("立即收下", dialog(activity)!!.binding.tvClick.text.toString())
        assertTrue(waitFor { button.text.toString() == "今天已签到" && !button.isEnabled })
        assertEquals(10L, server.gold(id))
        // a second sign-in the same day is refused
        assertEquals(20, taskApi.userSign(id, 1, 0).blockingFirst().body()!!.data!!.type)
        // Still 10, because the refused call credited nothing.
        assertEquals(10L, server.gold(id))
    }

    @Test
    fun aMissedDayIsMadeUpAfterAVideoAndTodaysGoldDoubled() {
        // Signs the first day through the API, then moves the day on by two, which leaves the day
        // at row 1 unsigned.
        taskApi.userSign(id, 1, 0).blockingFirst()
        server.setTaskDay("2026-03-03")
        val activity = open(double = true)
        val list = activity.findViewById<RecyclerView>(R.id.rv_sign)
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(1) != null })

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.iv_sign).performClick()
        // Plays the ad page opened over the sign page through to its close; the make-up sign is
        // credited after that.
        watchAdPage(screen)
        // The make-up takes the balance from 10 to 30; the doubled sign of today adds 60 more,
        // giving 90 below.
        assertTrue(waitFor { server.gold(id) == 30L })

        Thread.sleep(1000) // past the double-tap filter
        activity.findViewById<TextView>(R.id.btn_sign).performClick()
        // Waits for the doubling label specifically; the plain collect label would not start an
        // ad.
        assertTrue(waitFor { dialog(activity)?.binding?.tvClick?.text?.toString() == "看视频翻倍赚金币" })
        dialog(activity)!!.binding.tvClick.performClick()
        watchAdPage(screen)
        assertTrue(waitFor { server.gold(id) == 90L })
    }

    @Test
    fun theReminderGivesItsGoldOnceADayAndItsSwitchIsKept() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.iv_sign_get_gold).performClick()
        watchAdPage(screen) // the home video ad the splash loaded
        assertTrue(waitFor { dialog(activity) != null })
        dialog(activity)!!.binding.tvClick.performClick()
        assertTrue(waitFor { server.gold(id) == 100L })
        // Also waits for the view model to record the reminder task as finished, state 1.
        assertTrue(waitFor { activity.viewModel.finishTaskBean.value?.state == 1 })
        // A second claim of task 50 through the API returns state 0, and the balance below stays
        // at 100.
        assertEquals(0, taskApi.userGetGold(50, 0).blockingFirst().body()!!.data!!.state)
        assertEquals(100L, server.gold(id))
        // The switch starts off and one click turns it on; isSignRemindOpen reads the stored
        // setting, so the switch state is kept.
        assertFalse(AndroidUtils.isSignRemindOpen(activity))
        activity.findViewById<SwitchButton>(R.id.sb_sign).performClick()
        assertTrue(AndroidUtils.isSignRemindOpen(activity))
    }

    @Test
    fun withNoReminderTaskLoadedTheRewardDialogClosesWithoutAClaim() {
        // The server refuses the reminder-task request; finally undoes this even when an assertion
        // fails, so other tests are not affected.
        server.videos().setRefused("task/api/task/getSignPushTaskInfo", true)
        try {
            // Runs twice, closing the dialog by its main button and then by its close icon.
            for (close in listOf(false, true)) {
                // Set before each opening, so both rounds start the page from the same flag.
                SharedBaseInfo.instance.setFirstSign(true)
                val activity = open()
                // Claim requests counted before the tap; an equal count afterwards means neither
                // close sent a claim.
                val claims = server.received("task/api/gold/userGetGold").size
                activity.findViewById<android.view.View>(R.id.iv_sign_get_gold).performClick()
                watchAdPage(screen)
                assertTrue(waitFor { dialog(activity) != null })
                (if (close) dialog(activity)!!.binding.ivClose else dialog(activity)!!.binding.tvClick).performClick()
                assertTrue(waitFor { dialog(activity) == null })
                assertEquals(claims, server.received("task/api/gold/userGetGold").size)
            }
        } finally {
            server.videos().setRefused("task/api/task/getSignPushTaskInfo", false)
        }
    }

    @Test
    fun aDialogClosedBeforeItsAdListArrivesIsLeftAlone() {
        val activity = open()
        val asked = server.received("api/advertCode/infoList").size
        val dialog = AdDialog()
        synchronized(server) { // the server answers once the dialog is closed
            // Shows a dialog built directly rather than by a tap, so its ad-list request is the
            // one held back by the lock.
            dialog.setAdDialogBean(AdDialogBean(1, "恭喜您获得金币", "立即收下", "+1", Int.MAX_VALUE))
            dialog.show(activity.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            dialog.binding.ivClose.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog is gone while its request still waits for the server.
            assertFalse(dialog.isAdded)
        }
        // Once the lock is released, the request reaches the server.
        assertTrue(waitFor { server.received("api/advertCode/infoList").size > asked })
        // Gives the released answer time to arrive after the close; the test asserts nothing
        // further about the dialog.
        Thread.sleep(500)
        waitFor { true }
    }
}
