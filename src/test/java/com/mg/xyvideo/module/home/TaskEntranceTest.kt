/*
 * Runs the home task entrance fragment inside an AdHostActivity against the test server and checks
 * what it shows as playback reaches the Jzvd players. The first test signs in a random phone and
 * passes video URLs to every player in Jzvd.d. It then checks, in order, the progress ring, the
 * +10 gold label, the reward button, and the AdDialog that paying the finished step opens. The
 * second test detaches and re-attaches the fragment, then posts one FinishTaskBean on the
 * activity's TaskViewModel.
 */
package com.mg.xyvideo.module.home

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProviders
import cn.jzvd.Jzvd
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.signIn
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.common.ad.AdHostActivity
import com.mg.xyvideo.databinding.TaskEntranceLayoutBinding
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.task.data.FinishTaskBean
import com.mg.xyvideo.module.task.view.dialog.AdDialog
import com.mg.xyvideo.module.task.viewmodel.TaskViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J19: the home task entrance follows the two watch-video tasks and pays the finished step. */
@RunWith(RobolectricTestRunner::class)
class TaskEntranceTest {
    @After
    fun stopPlaying() {
        // toList() takes a snapshot of Jzvd.d, so the loop is not disturbed if the calls change
        // that collection while it runs.
        Jzvd.d.toList().forEach { it.b("") }
    }

    @Test
    fun ringPopupAndRewardBox() {
        Robolectric.buildActivity(SplashAct::class.java).setup()
        // The three random digits give numbers from 13500009100 to 13500009999, so repeated runs
        // against the same server usually land on a new account.
        val id = signIn("13500009${(100..999).random()}")
        val host = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()
        val fragment = FragmentTaskEntrance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // binding is a private field of the fragment, so it is read by reflection; renaming that
        // field breaks the test here rather than at compile time.
        val binding = fragment.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as TaskEntranceLayoutBinding

        // Each of the three URLs e1 to e3 is passed to every player in turn, and the ring must
        // then move above zero percent.
        for (video in 1..3) Jzvd.d.toList().forEach { it.a("http://127.0.0.1/e$video.mp4") }
        assertTrue(waitFor { binding.cpv.percentage > 0f })
        assertTrue(waitFor { binding.tvGoldNum.text.toString() == "+10" })
        // Five more rounds with e3.mp4 and the extra 1000 and 60000 arguments must be enough to
        // make ivGetGold visible, or the wait below fails.
        repeat(5) { Jzvd.d.toList().forEach { it.a("http://127.0.0.1/e3.mp4", 1000L, 60000L) } }
        assertTrue(waitFor { binding.ivGetGold.visibility == View.VISIBLE })

        binding.ivGetGold.performClick()
        assertTrue(waitFor { host.supportFragmentManager.fragments.any { it is AdDialog && it.isAdded } })
        val dialog = host.supportFragmentManager.fragments.first { it is AdDialog } as AdDialog
        // The dialog shows +100 for this step, while the balance check below is >= 100, which
        // leaves room for gold such as the earlier +10.
        assertEquals("+100", dialog.binding.tvCoinNum.text.toString())
        assertTrue(server.gold(id) >= 100L)
    }

    @Test
    fun aRecreatedViewShowsOneRewardDialog() {
        val host = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()
        val fragment = FragmentTaskEntrance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        host.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // finishTaskBean belongs to the activity-scoped ViewModel, so the recreated fragment view
        // observes the same LiveData as the first one did.
        ViewModelProviders.of(host).get(TaskViewModel::class.java).finishTaskBean.value = FinishTaskBean(gold = 20)
        // Idling the main looper delivers the value and commits any dialog transaction before
        // counting; exactly one AdDialog is allowed, so an observer left over from the detached
        // view makes the count two.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, host.supportFragmentManager.fragments.count { it is AdDialog })
    }
}
