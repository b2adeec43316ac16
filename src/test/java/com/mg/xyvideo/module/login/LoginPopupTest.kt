/*
 * Tests the login pop-ups that LoginUtils.login opens over a splash activity: the first choice
 * dialog, the phone-code dialog it leads to, and the first-login reward dialog. setUp stores the
 * pop-up amounts in SharedBaseInfo and registers the test on EventBus, so onRefresh counts every
 * EventMineRefreshData posted while a test runs; tearDown unregisters it. Dialogs are found by
 * scanning the activity's fragment manager, so checks see only fragments currently added. The
 * tests cover both sign-in buttons, a wrong code, a pop-up closed and reopened, recreation of the
 * activity, and a logged-in user skipping the pop-up.
 */
package com.mg.xyvideo.module.login

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.event.EventMineRefreshData
import com.mg.xyvideo.module.common.LoginUtils
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.home.data.LoginDialogBean
import com.mg.xyvideo.module.task.view.activity.WithDrawActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginPopupTest {
    /**
     * The controller is kept, not just the activity, so popupsRestoredWithoutTheirBuilderClose can
     * call recreate() on it.
     */
    private val controller = Robolectric.buildActivity(SplashAct::class.java).setup()
    private val activity: FragmentActivity = controller.get()
    /**
     * Tests expect exactly one refresh on the ll_wx_login route and two on the phone route, so a
     * missing or extra post fails them.
     */
    private var refreshes = 0

    @Subscribe
    fun onRefresh(event: EventMineRefreshData) {
        refreshes++
    }

    @Before
    fun setUp() {
        // What the home screen loads from the server for the pop-up.
        SharedBaseInfo.getInstance().setLoginDialogBean(LoginDialogBean().apply {
            myAmount = "0.3"
            withdryAmount = "0.3"
        })
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    /**
     * Returns the first added fragment of type T or null; reified T lets filterIsInstance test the
     * type at run time.
     */
    private inline fun <reified T> dialog(): T? = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * The callback must not have run while the pop-up is open. loggedInUserSkipsThePopup checks
     * the opposite case, where the same callback runs at once.
     */
    private fun openPopup(): LoginWxDialog {
        var called = false
        LoginUtils.login(activity, "home") { called = true }
        assertTrue(waitFor { dialog<LoginWxDialog>() != null })
        assertFalse(called)
        return dialog()!!
    }

    /**
     * Taps tv_phone_login on the choice pop-up, waits for a LoginPhoneDialog to be added and
     * returns its root view for field lookups.
     */
    private fun openPhonePopup(): android.view.View {
        openPopup().requireView().findViewById<android.view.View>(R.id.tv_phone_login).performClick()
        assertTrue(waitFor { dialog<LoginPhoneDialog>() != null })
        return dialog<LoginPhoneDialog>()!!.requireView()
    }

    @Test
    fun weChatSignInSavesTheUserAndShowsTheFirstLoginReward() {
        openPopup().requireView().findViewById<android.view.View>(R.id.ll_wx_login).performClick()

        // The ll_wx_login route expects the reward dialog, a stored session, one refresh event and
        // a cleared first-login flag.
        assertTrue(waitFor { dialog<LoginSuccessDialog>() != null })
        assertTrue(UserInfoStore.checkLogin())
        assertEquals(1, refreshes)
        assertFalse(SharedBaseInfo.getInstance().isFirstLogin)
    }

    @Test
    fun phoneDialogSignInSavesTheUserAndShowsTheFirstLoginReward() {
        // a pop-up closed once and opened again: only the open one answers the sign-in
        openPhonePopup().findViewById<android.view.View>(R.id.iv_close).performClick()
        assertTrue(waitFor { dialog<LoginPhoneDialog>() == null })
        // A fresh phone dialog is opened after the closed one is gone, so its view is the one the
        // entries below go to.
        val view = openPhonePopup()
        val phone = "13400000001"
        view.findViewById<EditText>(R.id.edit_phone_number).setText(phone)
        view.findViewById<android.view.View>(R.id.tv_send_code).performClick()
        assertTrue(waitFor { server.lastCode(phone) != null })
        // a wrong code is refused and leaves the pop-up open and working
        view.findViewById<EditText>(R.id.edit_code).setText(if (server.lastCode(phone) == "0000") "1111" else "0000")
        view.findViewById<android.view.View>(R.id.ll_login).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" })
        assertFalse(UserInfoStore.checkLogin())
        // The same view is used again after the refusal, so the open pop-up's fields and button
        // must still respond.
        view.findViewById<EditText>(R.id.edit_code).setText(server.lastCode(phone))
        view.findViewById<android.view.View>(R.id.ll_login).performClick()

        assertTrue(waitFor { UserInfoStore.checkLogin() && dialog<LoginSuccessDialog>() != null })
        assertEquals(phone, UserInfoStore.loginName)
        // the result comes from the login and again after the task-host login, which closes the pop-up
        assertTrue(waitFor { dialog<LoginPhoneDialog>() == null })
        assertTrue(server.received("task/api/user/login").any { it["phone"] == phone })
        // Exactly two refresh events on this route, against one on the ll_wx_login route.
        assertEquals(2, refreshes)
        assertFalse(SharedBaseInfo.getInstance().isFirstLogin)
        // 去提现 still opens the withdrawal screen once the pop-up is gone
        dialog<LoginSuccessDialog>()!!.requireView().findViewById<android.view.View>(R.id.iv_go_withdraw).performClick()
        assertEquals(WithDrawActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(waitFor { dialog<LoginSuccessDialog>() == null })
    }

    @Test
    fun popupsRestoredWithoutTheirBuilderClose() {
        openPhonePopup()
        // The success dialog is opened through its Builder, so a phone dialog and a success dialog
        // are both added when the activity is recreated.
        LoginSuccessDialog.Builder(activity).setTitle("快来领取").setMoney("0.3").show()
        assertTrue(waitFor { dialog<LoginSuccessDialog>() != null })

        // recreate() destroys the activity and builds a new one from saved state. The wait passes
        // only once neither dialog type is among the new activity's fragments.
        controller.recreate()
        val restored = controller.get().supportFragmentManager
        assertTrue(waitFor { restored.fragments.none { it is LoginPhoneDialog || it is LoginSuccessDialog } })
    }

    @Test
    fun loggedInUserSkipsThePopup() {
        // A saved user with the token t makes checkLogin true. The next call then runs the
        // callback before it returns and adds no LoginWxDialog, with no waiting needed.
        UserInfoStore.saveUserInfo(UserInfo(id = 3, loginName = "13400000002"), "t")
        var called = false

        LoginUtils.login(activity, "home") { called = true }

        assertTrue(called)
        assertTrue(dialog<LoginWxDialog>() == null)
    }
}
