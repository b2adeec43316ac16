/*
 * Checks the app's two Retrofit stacks against the test server. RDClient services return the raw
 * envelope, and the test reads its code and data. Task-host calls go through
 * JBDResponseTransformer, which unwraps the data or throws JBDApiException. taskLogin also records
 * which thread each stage ran on. The user must first be created by sendSms and login before
 * checkUserInfo returns 200.
 */
package com.mg.xyvideo.network

import android.os.Looper
import com.mg.xyvideo.TestApp.Companion.await
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.module.task.data.TaskUserBean
import com.torsavio.netservice.network.JBDNetWorkManager
import com.torsavio.netservice.network.exceptions.JBDApiException
import com.torsavio.netservice.network.response.JBDResponseTransformer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val api = RDClient.getService(CommonService::class.java)
    private val taskApi = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.URL_HOST_TASK).create(CommonService::class.java)

    private fun taskLogin(phone: String): TaskUserBean {
        val onMain = mutableListOf<Boolean>()
        // Each doOnNext appends whether it ran on the main looper, once before the transformer and
        // once after.
        val user = await(taskApi.loginTask(phone).doOnNext { onMain += Looper.myLooper() == Looper.getMainLooper() }
            .compose(JBDResponseTransformer.handleResult<TaskUserBean>()).doOnNext { onMain += Looper.myLooper() == Looper.getMainLooper() })
        // The request runs off the main thread, and its result arrives on it.
        assertEquals(listOf(false, true), onMain)
        return user
    }

    @Test
    fun callsReachTheServerAndTheirEnvelopesAreParsed() {
        val phone = "13700000001"
        runBlocking {
            api.sendSms(phone, "1")
            // Logs in with the code the server issued to this phone for the preceding sendSms.
            api.login(phone, "d", server.lastCode(phone), "1", "15", "c", "android", "", "", "", "", "", "", "1", "")
        }

        val user = api.checkUserInfo(phone).execute().body()!!
        assertEquals(200, user.code)
        assertEquals(phone, user.data.loginName)
        taskLogin(phone)
    }

    @Test
    fun serverErrorsBecomeFailures() {
        // An unknown phone raises no exception on this stack: the envelope arrives with code 400
        // and null data.
        val unknown = api.checkUserInfo("13700000002").execute().body()!!
        assertEquals(400, unknown.code)
        assertNull(unknown.data)

        try {
            taskLogin("13700000002")
            fail()
        } catch (e: JBDApiException) {
            assertEquals(401, e.code)
        }
    }

    @Test
    fun givenUpCommentsQueryIsARequest() {
        // Only builds the request and sends nothing; the cast to Call lets the path be read.
        val call = api.findGiveUpComments(1, "2") as Call<*>
        assertTrue(call.request().url().encodedPath().endsWith("api/commentReply/findGiveUpComments"))
    }
}
