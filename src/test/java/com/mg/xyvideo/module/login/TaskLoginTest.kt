/*
 * Checks LoginViewModel.getUserTaskInfo, the task-host step that follows a phone login, after a
 * real SMS login made through the CommonService client. A successful step must emit the very
 * HttpResult it was given on loginData and leave the user stored. Setting the server's user state
 * to "20" makes the step clear UserInfoStore. The same state also logs out a stored user when the
 * next SplashAct starts.
 */
package com.mg.xyvideo.module.login

import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.viewmodel.LoginViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskLoginTest {
    private val api = RDClient.getService(CommonService::class.java)

    /** Signs the phone up on the server, as the login screens do, and returns its login result. */
    private fun serverLogin(phone: String): HttpResult<LoginData> = runBlocking {
        // runBlocking waits for sendSms to return, so lastCode below reads the code the server has
        // just issued for this phone.
        api.sendSms(phone, "login")
        // The fetched code lets the login succeed without a real SMS; the phone is signed up on
        // the server as a side effect.
        api.login(phone, "d", server.lastCode(phone), "1", "15", "c", "android", "", "", "", "", "", "", "android", "")
    }

    @Test
    fun taskLoginPassesTheLoginResultOn() {
        val activity = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        val result = serverLogin("13500000001")
        val viewModel = LoginViewModel()
        var emitted: HttpResult<LoginData>? = null
        // The subscription is made before getUserTaskInfo runs, so the value it emits is caught in
        // emitted.
        viewModel.loginData.subscribe { emitted = it }

        viewModel.getUserTaskInfo(activity, "13500000001", result.data.userInfo.id.toString(), result)

        assertTrue(waitFor { emitted != null })
        // assertSame requires the same instance, not an equal copy, so the step must pass the
        // result on unchanged.
        assertSame(result, emitted)
        assertTrue(UserInfoStore.checkLogin())
    }

    @Test
    fun failedTaskLoginClearsTheUser() {
        val activity = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        val result = serverLogin("13500000002")
        UserInfoStore.saveUserInfo(result.data.userInfo, result.data.token)
        server.setUserState("13500000002", "20")

        // State "20" is set on the server before the call. The wait covers both the cleared
        // session and the server having received a task login for this phone.
        LoginViewModel().getUserTaskInfo(activity, "13500000002", "1", result)

        assertTrue(waitFor { !UserInfoStore.checkLogin() && server.received("task/api/user/login").any { it["phone"] == "13500000002" } })
    }

    @Test
    fun deletedUserIsLoggedOutOnTheNextScreen() {
        Robolectric.buildActivity(SplashAct::class.java).setup()
        val result = serverLogin("13500000003")
        UserInfoStore.saveUserInfo(result.data.userInfo, result.data.token)
        server.setUserState("13500000003", "20")

        // Nothing runs between setting the state and this second start, so the logout the wait
        // expects comes from this start.
        Robolectric.buildActivity(SplashAct::class.java).setup()

        assertTrue(waitFor { !UserInfoStore.checkLogin() })
    }
}
