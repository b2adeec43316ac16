/*
 * Tests the withdraw page for a new user holding 5000 gold, which the page shows as ¥0.50, so
 * 10000 gold is one yuan. The tests cover a first withdrawal that asks the user to bind an account
 * first, a second bind on the same visit whose withdrawal the server refuses, an amount above the
 * balance refused before any request, and a server refusal when the account is already bound. open
 * waits for the balance label; pick taps an amount row and then the withdraw button. Balances are
 * checked on the server and on the page.
 */
package com.mg.xyvideo.module.task

import android.view.View
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.signIn
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.task.view.activity.WithDrawActivity
import com.mg.xyvideo.module.task.view.dialog.AdDialog
import com.mg.xyvideo.module.task.view.dialog.BindWechatDialog
import com.mg.xyvideo.network.api.CommonService
import com.torsavio.netservice.network.JBDNetWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithDrawTest {
    /**
     * A direct client for the task host, used to grant gold and bind an account without going
     * through the UI.
     */
    private val taskApi = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.URL_HOST_TASK).create(CommonService::class.java)
    private var userId = 0

    @Before
    fun signInWith5000Gold() {
        Robolectric.buildActivity(SplashAct::class.java).setup()
        userId = signIn("1380000${(1000..9999).random()}")
        // Claims the sign-up reward, the only gold the user starts with.
        taskApi.userGetGold(1, 1).blockingFirst()
        assertEquals(5000L, server.gold(userId))
    }

    private fun open(): WithDrawActivity {
        val activity = Robolectric.buildActivity(WithDrawActivity::class.java).setup().get()
        // 5000 gold at 10000 gold per yuan shows as ¥0.50.
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.tv_money).text.toString() == "¥0.50" })
        return activity
    }

    private fun pick(activity: WithDrawActivity, position: Int) {
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_amount)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        activity.findViewById<View>(R.id.btn_withdraw).performClick()
    }

    @Test
    fun unboundWechatIsBoundThenTheWithdrawalGoesThroughAndTheBalanceReloads() {
        val activity = open()
        taskApi.userGetGold(1, 1, 0, 1).blockingFirst() // the sign-up reward doubled: 1 yuan in all
        // Row 0 is the 0.3 yuan amount: 10000 gold less 3000 leaves the 7000 checked below.
        pick(activity, 0)

        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is BindWechatDialog } })
        val dialog = activity.supportFragmentManager.fragments.first { it is BindWechatDialog } as BindWechatDialog
        dialog.binding.btnBind.performClick()

        // The balance reloads after the withdrawal: 7000 gold shows as ¥0.70.
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.tv_money).text.toString() == "¥0.70" })
        assertEquals(7000L, server.gold(userId))
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.fragments.none { it is BindWechatDialog })

        // a second bind on the same visit, Alipay (its authorisation answers on a worker thread);
        // the withdrawal is then applied again as Alipay, and refused: 0.3 yuan is for new users once
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        var crash: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        activity.findViewById<View>(R.id.layout_zfb).performClick()
        // Sleeping here lets the second withdraw tap through.
        Thread.sleep(1000) // past the double-tap filter
        pick(activity, 0)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is BindWechatDialog } })
        (activity.supportFragmentManager.fragments.first { it is BindWechatDialog } as BindWechatDialog).binding.btnBind.performClick()
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is AdDialog } })
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals("0.3元仅限新用户提现一次", (activity.supportFragmentManager.fragments.first { it is AdDialog } as AdDialog).binding.tvWithTitle.text.toString())
        // The last apply from this user was sent as Alipay, type "2".
        assertEquals("2", server.received("task/api/withdry/apply").last { it["userId"] == "$userId" }["type"])
        assertEquals(null, crash)
    }

    @Test
    fun moreThanTheBalanceIsRefusedWithoutAsking() {
        val activity = open()
        val before = server.received("task/api/withdry/apply").size
        // Row 1 asks for more than the 0.50 balance.
        pick(activity, 1)

        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is AdDialog } })
        // No apply request reached the server, so the page refused it itself.
        assertEquals(before, server.received("task/api/withdry/apply").size)
        val dialog = activity.supportFragmentManager.fragments.first { it is AdDialog } as AdDialog
        assertEquals("抱歉，金币不足，快去赚金币吧~", dialog.binding.tvWithTitle.text.toString())
        dialog.binding.tvClick.performClick()
        // The dialog's button closes the withdraw page.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun serverRefusalsShowTheirMessage() {
        // bound, one withdrawal done today: the second is refused by the server (4003)
        taskApi.bindWeChat(userId, 1, "", "n", "openid-1", "union-1").blockingFirst()
        taskApi.userGetGold(1, 1, 0, 1).blockingFirst() // the sign-up reward doubled: 1 yuan in all
        val activity = Robolectric.buildActivity(WithDrawActivity::class.java).setup().get()
        pick(activity, 0)
        // The first withdrawal is accepted: 10000 less 3000 leaves ¥0.70.
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.tv_money).text.toString() == "¥0.70" })
        Thread.sleep(1000) // past the double-tap filter
        pick(activity, 0)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is AdDialog } })
        val dialog = activity.supportFragmentManager.fragments.first { it is AdDialog } as AdDialog
        assertEquals("0.3元仅限新用户提现一次", dialog.binding.tvWithTitle.text.toString())
        // The refused apply takes no gold, and the balance stays at 7000.
        assertEquals(7000L, server.gold(userId))
    }
}
