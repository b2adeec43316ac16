package com.mg.xyvideo

import android.content.Intent
import android.os.Looper
import android.util.SparseLongArray
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.module.login.LoginData
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskOfCiclePercentSpDB
import com.mg.xyvideo.utils.BtnClickUtil
import com.mg.xyvideo.viewmodel.LoginViewModel
import cn.jzvd.Jzvd
import com.torsavio.logcat.Logcat
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import adstub.AdStub
import io.reactivex.Observable
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * The app as tests run it: MyApplication pointed at the stand-in server, with the statics a new
 * process would have fresh (Logcat's loggers, the click filter's times, the circle task's tracker
 * with its main-thread stream) reset.
 */
class TestApp : MyApplication() {
    override fun onCreate() {
        System.setProperty("xyvideo.host", server.baseUrl())
        Logcat::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (BtnClickUtil::class.java.getDeclaredField("lastClickTimes").apply { isAccessible = true }.get(null) as SparseLongArray).clear()
        super.onCreate()
        Jzvd.d.toList().forEach { it.b("") }
        Jzvd.d.remove(TaskOfCiclePercentSpDB.getInstance())
        TaskOfCiclePercentSpDB.setInstance(TaskOfCiclePercentSpDB())
    }

    companion object {
        val server: StubServer by lazy { StubServer.start() }

        /** Signs the phone up and in through the app's LoginViewModel (the result comes again once its task-host login has succeeded) and stores the user, as the login screens do; returns the user id. */
        fun signIn(phone: String): Int {
            runBlocking { RDClient.getService(CommonService::class.java).sendSms(phone, "login") }
            val viewModel = LoginViewModel()
            var result: HttpResult<LoginData>? = null
            var results = 0
            viewModel.loginData.subscribe { result = it; results++ }
            viewModel.login(ProcessLifecycleOwner.get(), phone, server.lastCode(phone), "1")
            check(waitFor { results == 2 }) { "no sign-in of $phone on the app and task hosts" }
            UserInfoStore.saveUserInfo(result!!.data.userInfo, result!!.data.token)
            return result!!.data.userInfo.id
        }

        /** Drags a finger across [view] from ([x0], [y0]) to ([x1], [y1]), then runs the main looper. */
        fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
            for ((i, step) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f).withIndex()) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, i * 100L, step.first, x0 + (x1 - x0) * step.second, y0 + (y1 - y0) * step.second, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The first item of [observable], which delivers on the main thread, the main looper run until it comes; its error is thrown. */
        fun <T : Any> await(observable: Observable<T>): T {
            var result: Result<T>? = null
            observable.take(1).subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
            check(waitFor { result != null }) { "no answer" }
            return result!!.getOrThrow()
        }

        /**
         * Plays the rewarded or full-screen video that the app started to its end: the ad stand-in's
         * page opens over [under], which stops as on a device, a tap closes it, and [under] comes back.
         */
        fun watchAdPage(under: ActivityController<*>) {
            var page: Intent? = null
            val app = RuntimeEnvironment.getApplication()
            check(waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AdStub.Page::class.java.name }?.also { page = it } != null }) { "no ad page" }
            under.pause()
            val activity = Robolectric.buildActivity(AdStub.Page::class.java, page).setup().get()
            under.stop()
            activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
            check(activity.isFinishing)
            shadowOf(Looper.getMainLooper()).idle()
            under.restart().resume()
        }

        /** Runs the main looper, in real time too, until [done] holds or 30 s pass. */
        fun waitFor(done: () -> Boolean): Boolean {
            val end = System.nanoTime() + 30_000_000_000L
            while (System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(50)
            }
            return false
        }
    }
}
