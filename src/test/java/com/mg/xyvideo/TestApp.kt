package com.mg.xyvideo

import android.os.Looper
import android.util.SparseLongArray
import com.mg.xyvideo.utils.BtnClickUtil
import com.torsavio.logcat.Logcat
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The app as tests run it: MyApplication pointed at the stand-in server, with the statics a new
 * process would have fresh (Logcat's loggers, the click filter's times) reset.
 */
class TestApp : MyApplication() {
    override fun onCreate() {
        System.setProperty("xyvideo.host", server.baseUrl())
        Logcat::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (BtnClickUtil::class.java.getDeclaredField("lastClickTimes").apply { isAccessible = true }.get(null) as SparseLongArray).clear()
        super.onCreate()
    }

    companion object {
        val server: StubServer by lazy { StubServer.start() }

        /** Runs the main looper, in real time too, until [done] holds or 15 s pass. */
        fun waitFor(done: () -> Boolean): Boolean {
            val end = System.nanoTime() + 15_000_000_000L
            while (System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(50)
            }
            return false
        }
    }
}
