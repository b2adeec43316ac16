/*
 * Checks behaviours shared by screens, with SplashAct as the host. Key events go to a fragment
 * that implements FragmentOnKeyDownSupport before the activity acts on them. Progress dialogs are
 * added and removed as a fragment tagged dialog. A user check whose answer has no data leaves the
 * saved login in place. isFastClick treats a second call within a second as fast.
 */
package com.mg.xyvideo.common.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.common.ProgressDialog
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import loan.util.back.FragmentOnKeyDownSupport
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private val activity = Robolectric.buildActivity(SplashAct::class.java).setup().get()

    /**
     * Counts every key it receives and consumes only back, so the test can see both that it was
     * asked and that the activity did not finish.
     */
    class BackFragment : Fragment(), FragmentOnKeyDownSupport {
        var keys = 0

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = View(inflater.context)

        override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
            keys++
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    @Test
    fun keysGoToFragmentsFirst() {
        val fragment = BackFragment()
        // Added into android.R.id.content and committed synchronously, so it is attached before
        // the key is sent.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(fragment.keys == 1)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun progressDialogShowsAndHides() {
        activity.showProgress()
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("dialog") is ProgressDialog })

        activity.hideProgress()
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("dialog") == null })
    }

    /**
     * Subclass that only exposes BaseFragment's showProgress to the test.
     */
    class ProgressFragment : BaseFragment() {
        fun progress() = showProgress()
    }

    @Test
    fun fragmentProgressShownAgainWhileShowingStaysOne() {
        val fragment = ProgressFragment()
        // Added by tag without a container; its progress dialog lives in its child fragment
        // manager.
        activity.supportFragmentManager.beginTransaction().add(fragment, "progress").commitNow()
        fragment.progress()
        assertTrue(waitFor { fragment.childFragmentManager.findFragmentByTag("dialog") is ProgressDialog })

        fragment.progress()
        // A second showProgress while the first is up must not stack another dialog: one child
        // fragment remains.
        assertTrue(waitFor { fragment.childFragmentManager.fragments.size == 1 })
    }

    @Test
    fun userCheckAnsweredWithoutDataKeepsTheUser() {
        val checks = server.received("api/user/findClUserInfo").size
        // Saves a logged-in user with token t; the new SplashAct built next is expected to ask the
        // server about this user.
        UserInfoStore.saveUserInfo(UserInfo(id = 7, loginName = "13700000099"), "t")
        Robolectric.buildActivity(SplashAct::class.java).setup()

        assertTrue(waitFor { server.received("api/user/findClUserInfo").size > checks })
        // About a second of pumping the main looper in 50 ms steps lets the answer be handled
        // before the login state is checked.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(UserInfoStore.checkLogin())
    }

    @Test
    fun clicksWithinOneSecondAreFast() {
        assertFalse(activity.isFastClick())
        assertTrue(activity.isFastClick())
        // After a full second, the next call is again not fast.
        Thread.sleep(1000)
        assertFalse(activity.isFastClick())
    }
}
