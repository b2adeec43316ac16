/*
 * Drives the album screens against the test server: AlbumFragment lists albums and opens
 * AlbumListActivity, which loads an album's episodes a page at a time into mAdapter. open() starts
 * the activity with the extras it reads, and row() waits for a row's view holder. dialog() finds
 * the lock dialog, and opened() pops the next started activity. The tests scroll the RecyclerView
 * to load more and drag the refresh layout to reload. They refuse an endpoint on the server to
 * make a page fail, and post EventBus events to change the list in place.
 */
package com.mg.xyvideo.module.album

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.drag
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.event.PostSuccessEvent
import com.mg.xyvideo.module.album.bean.LockEvent
import com.mg.xyvideo.module.album.view.dialog.NotifyDialog
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.data.VideoBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlbumListActivityTest {
    /**
     * title, album_id and isNeedLock are the extras the screen is built from; the album id picks
     * which server album is listed.
     */
    private fun open(albumId: String, lock: Boolean = false): AlbumListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AlbumListActivity::class.java)
            .putExtra("title", "示例专辑").putExtra("album_id", albumId).putExtra("isNeedLock", lock)
        return Robolectric.buildActivity(AlbumListActivity::class.java, intent).setup().get()
    }

    /**
     * The wait's result is ignored; if the row never appears, the !! below throws instead.
     */
    private fun AlbumListActivity.row(position: Int): View {
        waitFor { binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun AlbumListActivity.dialog() = supportFragmentManager.findFragmentByTag("NotifyDialog") as NotifyDialog?

    private fun AlbumListActivity.opened() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun theAlbumTabListsAlbumsAPageAtATimeAndATapOpensOne() {
        // A bare FragmentActivity hosts the tab, so the started album screen can be read from it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = AlbumFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The first page holds eight albums; scrolling far down later brings the total to ten.
        assertTrue(waitFor { list.adapter!!.itemCount == 8 })
        waitFor { list.findViewHolderForAdapterPosition(3) != null }
        // Row 3 is expected to open album 4, locked, with its title passed along.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(AlbumListActivity::class.java.name, opened.component!!.className)
        assertEquals(listOf("家常菜谱", "4", true), listOf(opened.getStringExtra("title"), opened.getStringExtra("album_id"), opened.getBooleanExtra("isNeedLock", false)))

        list.scrollBy(0, 10_000)
        assertTrue(waitFor { list.adapter!!.itemCount == 10 })
    }

    @Test
    fun episodesLoadAPageAtATimeWithAdRows() {
        val activity = open("1")
        assertTrue(waitFor { activity.mAdapter.data.size == 8 })
        assertEquals(View.GONE, activity.binding.loadingView.visibility)
        // Seven type-2 rows and one type-8 row at index 5; after the next page, index 11 is type 8
        // too, so 14 rows hold 12 episodes, the last being 第12集.
        assertEquals(listOf(2, 2, 2, 2, 2, 8, 2, 2), activity.mAdapter.data.map { it.itemType })
        assertEquals("第1集", activity.mAdapter.data[0].getmVideoBean()!!.title)
        // Showing the first episode is expected to post a video_show event with source 11.
        assertTrue(waitFor {
            server.events("api/v1/user_action").any {
                it.get("action_id").asString == "video_show" && it.get("video_id").asString == "1001" && it.get("source").asString == "11"
            }
        })

        activity.binding.recyclerView.scrollBy(0, 10_000)
        assertTrue(waitFor { activity.mAdapter.data.size == 14 })
        assertEquals(8, activity.mAdapter.data[11].itemType)
        assertEquals("第12集", activity.mAdapter.data[13].getmVideoBean()!!.title)

        // The drag only refreshes once the list is at its top, so the test scrolls up and waits
        // until it can't scroll further.
        activity.binding.recyclerView.scrollToPosition(0)
        waitFor { !activity.binding.recyclerView.canScrollVertically(-1) }
        drag(activity.binding.refreshLayout, 50f, 100f, 50f, 400f)
        // A refresh replaces the list with the first page rather than appending to it.
        assertTrue(waitFor { activity.mAdapter.data.size == 8 })
    }

    @Test
    fun aFailedLoadMoreAsksForTheSamePageAgain() {
        val activity = open("1")
        assertTrue(waitFor { activity.mAdapter.data.size == 8 })
        server.videos().setRefused("api/videoAlbum/getVideoAlbumDetailList/2.6", true)
        activity.binding.recyclerView.scrollBy(0, 10_000)
        // SmartRefreshLayout's private loading flag is read by reflection, so the test knows the
        // failed load has finished before the endpoint is allowed again.
        val loading = SmartRefreshLayout::class.java.getDeclaredField("loading").apply { isAccessible = true }
        assertTrue(waitFor { loading.get(activity.binding.refreshLayout) == false })
        server.videos().setRefused("api/videoAlbum/getVideoAlbumDetailList/2.6", false)
        // Scrolling up and back down triggers load more again; 14 rows ending in 第12集 show the
        // same page was asked for again, not the next.
        activity.binding.recyclerView.scrollBy(0, -100)
        activity.binding.recyclerView.scrollBy(0, 10_000)
        assertTrue(waitFor { activity.mAdapter.data.size == 14 })
        assertEquals("第12集", activity.mAdapter.data[13].getmVideoBean()!!.title)
    }

    @Test
    fun lockedEpisodeAsksBeforeOpening() {
        val activity = open("1", lock = true)
        assertTrue(waitFor { activity.mAdapter.data.size == 8 })

        // Cancel first, then OK: each tap on locked row 1 opens the dialog, and nothing starts
        // until a button is chosen.
        for (button in listOf(R.id.tv_cancel, R.id.tv_ok)) {
            activity.row(1).performClick()
            assertTrue(waitFor { activity.dialog()?.view != null })
            assertNull(activity.opened())
            activity.dialog()!!.requireView().findViewById<View>(button).performClick()
            assertTrue(waitFor { activity.dialog() == null })
        }
        // Popping the started activities yields the detail screen once and then nothing, so only
        // OK started one.
        assertEquals(ActivityHomeVideoDetail::class.java.name, activity.opened())
        assertNull(activity.opened())

        // Row 0 opens directly, with no dialog.
        activity.row(0).performClick()
        assertEquals(ActivityHomeVideoDetail::class.java.name, activity.opened())
    }

    @Test
    fun emptyAlbumShowsTheEmptyView() {
        val activity = open("2")
        // The refresh layout turning visible marks the end of loading; with no episodes, the
        // adapter shows its empty row.
        assertTrue(waitFor { activity.binding.refreshLayout.visibility == View.VISIBLE })
        assertEquals(0, activity.mAdapter.data.size)
        assertEquals("暂无数据", activity.row(0).findViewById<TextView>(R.id.tv_empty).text.toString())
    }

    @Test
    fun lockAndPostEventsUpdateTheList() {
        val activity = open("1")
        assertTrue(waitFor { activity.mAdapter.data.size == 8 })

        // The lock event turns locking on for the adapter and shows the lock icon on row 1.
        EventBus.getDefault().post(LockEvent(true))
        assertTrue(activity.mAdapter.isNeedLock)
        assertEquals(View.VISIBLE, activity.row(1).findViewById<View>(R.id.iv_lock).visibility)

        val posted = VideoBean().apply { id = 1002; title = "第2集（更新）" }
        // The event with 10 is expected to update the row of video 1002 at index 1, while the one
        // with 9 is expected to leave row 2 unchanged.
        EventBus.getDefault().post(PostSuccessEvent(10, posted))
        assertEquals("第2集（更新）", activity.mAdapter.data[1].getmVideoBean()!!.title)
        EventBus.getDefault().post(PostSuccessEvent(9, VideoBean().apply { id = 1003; title = "x" }))
        assertEquals("第3集", activity.mAdapter.data[2].getmVideoBean()!!.title)
    }
}
