/*
 * Exercises the task centre against the test server, both logged out and for fixed signed-in
 * users. It covers gold shown and claimed, notices and the login banner, where each task code
 * leads, the gold log loaded page by page, and doubling a claim with a rewarded video. taskButton
 * finds a row by its task code in one group and returns that row's button. Every opened centre is
 * recorded in screens and closed after the test. sign signs on a sign page built from the intent
 * the centre started.
 */
package com.mg.xyvideo.module.task

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.drag
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.signIn
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.TestApp.Companion.watchAdPage
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.task.view.TaskLayout
import com.mg.xyvideo.module.task.view.activity.GoldDetailActivity
import com.mg.xyvideo.module.task.view.activity.SignActivity
import com.mg.xyvideo.module.task.view.activity.TaskMainActivity
import com.mg.xyvideo.module.task.view.activity.WithDrawActivity
import com.mg.xyvideo.module.task.view.dialog.AdDialog
import com.mg.xyvideo.network.api.CommonService
import com.sunfusheng.marqueeview.MarqueeView
import com.torsavio.netservice.network.JBDNetWorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class TaskMainTest {
    @Before
    fun start() {
        Robolectric.buildActivity(SplashAct::class.java).setup()
    }

    /**
     * The controllers of every centre opened in the test, in the order they were opened;
     * screens[0] is the first.
     */
    private val screens = mutableListOf<ActivityController<TaskMainActivity>>()

    /** Closed after the test, as leaving them does: an open one would take the next test's task taps too. */
    private fun open(): TaskMainActivity = Robolectric.buildActivity(TaskMainActivity::class.java).setup().also { screens += it }.get()

    /**
     * Takes each controller through pause, stop and destroy, in the order they were opened.
     */
    @After
    fun close() = screens.forEach { it.pause().stop().destroy() }

    /** The button of a task row of the new-user (task_new) or daily (task_day) group. */
    private fun taskButton(activity: TaskMainActivity, group: Int, code: String): TextView {
        val list = activity.findViewById<TaskLayout>(group).recyclerView
        // Waits until the group has rows and its first row is bound, so the adapter's data can be
        // searched.
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null })
        val adapter = activity.findViewById<TaskLayout>(group).taskItemAdapter
        // If no row has this code, indexOfFirst gives -1 and the final lookup fails on the !!.
        val position = adapter.data.indexOfFirst { it.taskCode == code }
        list.scrollToPosition(position)
        // The result is not checked; a row that never binds fails on the !! below.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tv_task_btn)
    }

    /** Signs the day on the sign page that [page] opens, once the page has loaded the days. */
    private fun sign(page: android.content.Intent) {
        // Built from the intent the centre started, so the page gets the same extras as in the
        // app.
        val activity = Robolectric.buildActivity(SignActivity::class.java, page).setup().get()
        assertTrue(waitFor { activity.findViewById<RecyclerView>(R.id.rv_sign).adapter!!.itemCount == 7 })
        activity.findViewById<TextView>(R.id.btn_sign).performClick()
    }

    private fun dialog(activity: TaskMainActivity): AdDialog? =
        activity.supportFragmentManager.fragments.lastOrNull { it is AdDialog && it.isAdded } as AdDialog?

    @Test
    fun taskCentreShowsGoldTasksNoticesAndTheLoginBanner() {
        // A fixed number that none of the other tests use, so the user starts at 0 gold.
        val id = signIn("13900000002")
        val activity = open()

        assertTrue(waitFor { activity.findViewById<TextView>(R.id.tv_gold).text.toString() == "0" && activity.findViewById<View>(R.id.task_day).visibility == View.VISIBLE })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_login).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.task_new).visibility)
        // claiming the sign-up reward updates the balance and the notice
        taskButton(activity, R.id.task_new, "register").performClick()
        // The sign-up reward is 5000 gold, and the header and the server agree.
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.tv_gold).text.toString() == "5000" })
        assertEquals(5000L, server.gold(id))
        // A second centre is opened to read the notices loaded after the claim.
        open().let { again ->
            assertTrue(waitFor { again.findViewById<View>(R.id.layout_notify).visibility == View.VISIBLE })
            assertTrue(again.findViewById<MarqueeView>(R.id.tv_marquee).messages.any { "5000" in it })
        }
    }

    @Test
    fun loggedOutTheLoginBannerShowsAndATaskOnlyAsksToLogIn() {
        val activity = open()
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.tv_login).text.toString() == "登录最高获得28元现金红包" })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_login).visibility)

        val button = taskButton(activity, R.id.task_day, "shareVideo")
        // nextStartedActivity removes each intent it returns, so the loop empties the queue and
        // the check below sees only what the tap started.
        while (shadowOf(activity).nextStartedActivity != null) Unit // the screens started so far
        button.performClick()
        assertTrue(waitFor { dialog(activity) != null })
        assertEquals("登录最高领取金币", dialog(activity)!!.binding.tvCoinTitle.text.toString())
        // The tap only showed the login dialog; no screen was started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun taskActionsLeadWhereTheirCodeSays() {
        val id = signIn("13900000003")
        val activity = open()
        val cashOut = taskButton(activity, R.id.task_new, "cashOut")
        while (shadowOf(activity).nextStartedActivity != null) Unit // the screens started so far
        cashOut.performClick()
        // Each tap records the screen it starts, and the assertion reads and removes it before the
        // next tap.
        assertEquals(WithDrawActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        taskButton(activity, R.id.task_day, "playGame").performClick()
        assertEquals("com.mg.xyvideo.module.game.HotGameActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        taskButton(activity, R.id.task_day, "everyDaySign").performClick()
        val signPage = shadowOf(activity).nextStartedActivity
        assertTrue(signPage.getBooleanExtra("data", false)) // the double sign offered
        sign(signPage)
        // The sign pays 10 gold to the new user.
        assertTrue(waitFor { server.gold(id) == 10L })
        screens[0].pause().resume() // back on the task centre: the day's sign is done
        assertTrue(waitFor { taskButton(activity, R.id.task_day, "everyDaySign").text.toString() == "已完成" })
        taskButton(activity, R.id.task_day, "punchTheClock").performClick()
        // Clocking in adds 50, so the balance goes from 10 to 60.
        assertTrue(waitFor { server.gold(id) == 60L })
        taskButton(activity, R.id.task_day, "shareVideo").performClick()
        // This task closes the centre itself rather than starting a screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theGoldRowOpensTheGoldLogAPageAtATime() {
        signIn("13900000005")
        val taskApi = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.URL_HOST_TASK).create(CommonService::class.java)
        // The sign-up claim adds the first gold-log line, 5000.
        taskApi.userGetGold(1, 1).blockingFirst()
        for (day in 1..21) { // the rewarded-video task on 21 days: 22 lines in all
            server.setTaskDay("2026-03-%02d".format(day))
            // Each day records a finish of task 12 and claims it, so every day adds one line of
            // 100 gold.
            taskApi.saveTaskFinishCount(12).blockingFirst()
            taskApi.userGetGold(12, 4).blockingFirst()
        }
        // Removes the pin so that the centre and the log page use the server's own day.
        server.setTaskDay(null)
        val activity = open()
        activity.findViewById<View>(R.id.layout_money).performClick()
        // The detail page is built from the intent the gold row started.
        val page = Robolectric.buildActivity(GoldDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        fun row(position: Int, view: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(view).text.toString()

        // The first page holds 20 of the 22 lines, newest first, so row 0 is the claim from the
        // last day of the loop.
        assertTrue(waitFor { list.adapter!!.itemCount == 20 && list.findViewHolderForAdapterPosition(0) != null })
        assertEquals("看激励视频", row(0, R.id.tv_content))
        assertEquals("+100", row(0, R.id.tv_gold))
        assertTrue(row(0, R.id.tv_time).startsWith("2026-03-21"))
        val asked = server.received("task/api/gold/getUserGoldLogList").size
        drag(page.findViewById(R.id.refresh_layout), 50f, 100f, 50f, 400f) // a pull-down loads the first page again
        // The pull-down must send exactly one new request, and it must ask for page 1.
        assertTrue(waitFor { server.received("task/api/gold/getUserGoldLogList").drop(asked).map { it["currentPage"] } == listOf("1") })
        // The refresh replaces the first page without adding rows.
        assertEquals(20, list.adapter!!.itemCount)
        // to the end, once the refresh has ended: the next page
        assertTrue(waitFor { list.scrollBy(0, -1); list.scrollBy(0, 100_000); list.adapter!!.itemCount == 22 })
        list.scrollBy(0, 100_000)
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(21) != null })
        // The last row is the oldest line, the sign-up reward.
        assertEquals("注册登录", row(21, R.id.tv_content))
        assertEquals("+5000", row(21, R.id.tv_gold))
    }

    @Test
    fun aClaimOffersDoubleGoldByRewardedVideo() {
        val id = signIn("13900000004")
        val activity = open()
        taskButton(activity, R.id.task_new, "register").performClick()
        assertTrue(waitFor { dialog(activity) != null })
        // The dialog is kept because the check after the video looks for the dialog shown after
        // it.
        val first = dialog(activity)!!
        assertEquals("+5000", first.binding.tvCoinNum.text.toString())
        assertEquals("看视频翻倍赚金币", first.binding.tvClick.text.toString())

        first.binding.tvClick.performClick()
        // the rewarded video plays in the ad stand-in's page over the centre and is watched to its close
        watchAdPage(screens[0])
        // Watching the video doubles the 5000 reward, so the balance is 10000.
        assertTrue(waitFor { server.gold(id) == 10000L })
        assertTrue(waitFor { dialog(activity)?.binding?.tvClick?.text?.toString() == "立即收下" })
        // the next return, from the sign page, refreshes the centre
        taskButton(activity, R.id.task_day, "everyDaySign").performClick()
        // Pausing the centre before the sign means the resume below counts as a return and reloads
        // the tasks.
        screens[0].pause()
        sign(shadowOf(activity).nextStartedActivity)
        // The sign adds 10 to the doubled reward: 10000 + 10 = 10010.
        assertTrue(waitFor { server.gold(id) == 10010L })
        screens[0].resume()
        assertTrue(waitFor { taskButton(activity, R.id.task_day, "everyDaySign").text.toString() == "已完成" })
    }
}
