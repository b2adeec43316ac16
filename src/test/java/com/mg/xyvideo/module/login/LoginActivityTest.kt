/*
 * Tests the phone-and-code login screen against the test server. The requestCode helper enters a
 * number, taps send and returns the code the server issued. The tests then check the countdown
 * label, the agreement checkbox gate, the saved UserInfoStore session, the refusal of a wrong code
 * and of an invalid number. JUnit builds a new test instance per test, so the activity and the
 * views looked up in the fields are fresh for each test.
 */
package com.mg.xyvideo.module.login

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private val sendCode = activity.findViewById<TextView>(R.id.tv_send_code)
    private val login = activity.findViewById<Button>(R.id.btn_login)
    private val agreement = activity.findViewById<CheckBox>(R.id.checkBox)

    /**
     * The enabled check means this only works while no countdown runs. It then polls until the
     * server has recorded a code for the phone and returns that code.
     */
    private fun requestCode(phone: String): String {
        activity.findViewById<EditText>(R.id.edit_phone_number).setText(phone)
        assertTrue(sendCode.isEnabled)
        sendCode.performClick()
        assertTrue(waitFor { server.lastCode(phone) != null })
        return server.lastCode(phone)
    }

    private fun enterCode(code: String) = activity.findViewById<EditText>(R.id.edit_code).setText(code)

    @Test
    fun phoneAndSmsCodeSignIn() {
        val code = requestCode("13600000001")
        // The label must match exactly right after sending, so changing the countdown length or
        // its wording breaks this line.
        assertEquals("59秒后重新发送", sendCode.text.toString())
        assertFalse(sendCode.isEnabled)

        enterCode(code)
        agreement.isChecked = false
        login.performClick()
        // With the box unticked the tap ends in the agreement toast; the same code is reused for
        // the ticked retry below.
        assertEquals("请先勾选用户协议", ShadowToast.getTextOfLatestToast())

        agreement.isChecked = true
        Thread.sleep(1000) // a second tap within 1 s is ignored as a fast click
        login.performClick()
        // Success is shown by a stored session, the phone saved as loginName, a non-empty token
        // and the activity finishing.
        assertTrue(waitFor { UserInfoStore.checkLogin() })
        assertEquals("13600000001", UserInfoStore.loginName)
        assertTrue(UserInfoStore.token.isNotEmpty())
        assertTrue(activity.isFinishing)
        assertTrue(server.received("task/api/user/login").any { it["phone"] == "13600000001" }) // the task host knows the user
    }

    @Test
    fun wrongCodeIsRefusedAndNothingSaved() {
        val code = requestCode("13600000002")
        // Picks a code that cannot equal the real one: 1111, or 2222 when the real code happens to
        // be 1111.
        enterCode(if (code == "1111") "2222" else "1111")
        login.performClick()

        // The error toast is polled because it comes from the server's answer. The session stays
        // empty and the screen stays open.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" })
        assertFalse(UserInfoStore.checkLogin())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun editingThePhoneKeepsTheCountdown() {
        requestCode("13600000004")
        // Changing the number after a send must not restart or cancel the countdown: the button
        // stays disabled with the same label.
        activity.findViewById<EditText>(R.id.edit_phone_number).setText("13600000005")

        assertFalse(sendCode.isEnabled)
        assertEquals("59秒后重新发送", sendCode.text.toString())
    }

    @Test
    fun invalidPhoneSendsNoCode() {
        // A number beginning with 2 is refused with the phone-format toast; no countdown starts,
        // so the button stays enabled.
        activity.findViewById<EditText>(R.id.edit_phone_number).setText("23600000003")
        sendCode.performClick()

        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号码" })
        assertTrue(sendCode.isEnabled)
    }
}
