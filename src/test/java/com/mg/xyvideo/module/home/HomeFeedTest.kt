/*
 * Drives the recommend channel's feed on the home screen through HomeHost, against the catalogue
 * of TestApp's server. It checks both the adapter's data and the counts the server keeps. open()
 * starts a host, takes its feed list and waits until the first page has arrived. row() scrolls to
 * a position and forces a measure and layout so that the position has a view holder. tearDown
 * closes every host and resets the server's refusals, so each test starts from fresh screens.
 */
package com.mg.xyvideo.module.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.drag
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.module.home.adapter.VideoListAdapter
import com.mg.xyvideo.module.login.LoginActivity
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.smallvideo.ParamsStoreVideo
import com.mg.xyvideo.views.dialog.VideoMoreDialog
import com.mg.xyvideo.views.player.VideoHomePlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recommend channel's feed on the home screen, against the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    /**
     * main and list are set by open(). adapter is read through list on each access, so it always
     * follows the adapter the list currently holds.
     */
    private lateinit var main: HomeHost
    private lateinit var list: RecyclerView
    private val adapter get() = list.adapter as VideoListAdapter

    private fun open() {
        main = HomeHost.open()
        list = main.feed()
        // Asserting the wait makes a feed that never loads fail here rather than in a later, less
        // clear assertion.
        assertTrue(waitFor { adapter.data.isNotEmpty() })
    }

    @After
    fun tearDown() = HomeHost.closeAll()

    private fun ids() = adapter.data.map { it.id }

    private fun row(position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // The explicit measure and layout at 1080 by 1920 make the list bind the rows around the
        // scrolled position. The !! fails the test if the position still has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads one counter field of a video from the server's records, so a test can see what a
     * request changed there.
     */
    private fun count(id: Long, field: String) = server.videos().video(id).get(field).asInt

    @Test
    fun theFeedPagesThroughTheChannelWithAdRowsAndASideQueue() {
        // The progress is saved before open(), so the player of video 101 starts from it; the seek
        // bar assertion reads it back as 5000.
        ParamsStoreVideo.saveProgress("101", 5000)
        open()
        // Five videos a page, an ad row after every fourth video.
        assertEquals(listOf(101L, 102L, 103L, 104L, -4L, 105L), ids())
        // itemType 1 marks the ad row at index 4, which carries id -4.
        assertEquals(1, adapter.data[4].itemType)
        val first = row(0)
        assertEquals("1.3万", first.findViewById<TextView>(R.id.tv_look_num).text)
        assertEquals(5000L, first.findViewById<VideoHomePlayer>(R.id.player).getmSeekBarDuration())
        // Besides its rows, the adapter keeps a queue of beans, which holds ten after the first
        // page.
        assertTrue(waitFor { adapter.getBeanList().size == 10 })
        // Two left after a poll: ten more are fetched.
        repeat(8) { adapter.pollNextBean() }
        // Ten beans minus eight polls leaves two, and the refill of ten more gives twelve.
        assertTrue(waitFor { adapter.getBeanList().size == 12 })
        row(adapter.data.size - 1)
        val refresh = list.parent as View
        // After the feed is scrolled to its last row, a drag on the list's parent is expected to
        // append the next page. Its videos start at index 6, right after the six rows of the first
        // page.
        drag(refresh, 100f, 900f, 100f, 500f)
        assertTrue(waitFor { adapter.data.size > 6 })
        assertEquals(listOf(201L, 202L, 203L), ids().subList(6, 9))
    }

    @Test
    fun aVisitorsLikeStaysOnTheDeviceAndCollectingAsksToLogIn() {
        open()
        val first = row(0)
        first.findViewById<View>(R.id.ll_video_praise).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The visitor's like raises the row's count from 35 to 36, while the server keeps 35.
        assertEquals("36", row(0).findViewById<TextView>(R.id.tv_video_praise).text)
        assertEquals(35, count(101, "loveCount"))
        adapter.collectVideo(adapter.data[0], 0)
        // Collecting without a login starts LoginActivity and leaves the server's collection count
        // at 2.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(2, count(101, "collectionCount"))
    }

    @Test
    fun aUsersActionsReachTheServerAndShowOnTheRow() {
        // A first host is opened and the user logged in; the feed checked below comes from a
        // second host opened after that.
        HomeHost.open()
        HomeHost.logIn("13400000009")
        open()
        row(0).findViewById<View>(R.id.ll_video_praise).performClick()
        // waitFor polls until the server holds 36 likes and the bean's love flag has turned to
        // "1".
        assertTrue(waitFor { count(101, "loveCount") == 36 && adapter.data[0].love == "1" })
        row(0).findViewById<View>(R.id.iv_video_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the more button opened no VideoMoreDialog or more than one.
        val menu = main.supportFragmentManager.fragments.filterIsInstance<VideoMoreDialog>().single()
        menu.requireView().findViewById<View>(R.id.tv_collect).performClick()
        assertTrue(waitFor { count(101, "collectionCount") == 3 && adapter.data[0].collection == "1" })
        adapter.reportVideo(adapter.data[1], 1)
        adapter.updateShareCount(adapter.data[1], 1)
        assertTrue(waitFor { count(102, "reportCount") == 1 && count(102, "shareCount") == 1 })
        adapter.unlikeVideo(adapter.data[1], 1)
        // Unliking video 102 at index 1 is expected to drop it from the feed, so 103 moves up to
        // sit after 101.
        assertTrue(waitFor { ids().first() == 101L && ids()[1] == 103L })
    }

    @Test
    fun anAdRowMovesOnFromAFailedAdAndGoesWhenNoneIsLeft() {
        open()
        val ad = row(4)
        val layout = ad.findViewById<android.view.ViewGroup>(R.id.layout_ad)
        assertTrue(waitFor { layout.childCount == 1 })
        assertEquals("本地好店推荐", (layout.getChildAt(0) as TextView).text)
        // The ad row's layout_ad holds one TextView for the ad the server gives, and that ad's id
        // is recorded on the bean.
        assertEquals("feed-self-1", adapter.data[4].getmAdId())
        // A bean whose only ad is noad-2 is put at index 0. Once that row is bound, it is expected
        // to leave the feed, which brings 101 back to the top.
        adapter.addData(0, com.mg.xyvideo.module.home.data.VideoBean().apply {
            id = -100
            setIncentiveVideo(0)
            advert25VoList = listOf(com.mg.xyvideo.module.common.data.ADRec25(adType = "g_native", render = "g_self_render", adId = "noad-2"))
        })
        row(0)
        assertTrue(waitFor { ids().first() == 101L })
    }

    @Test
    fun aRowOpensTheVideosDetailAtItsPlace() {
        open()
        row(0).findViewById<View>(R.id.layout_to_detail).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(ActivityHomeVideoDetail::class.java.name, detail.component!!.className)
        // The detail screen receives the whole VideoBean as an extra, together with the source
        // "20".
        assertEquals(101L, (detail.getSerializableExtra(ActivityHomeVideoDetail.EXTRA_VIDEO) as com.mg.xyvideo.module.home.data.VideoBean).id)
        assertEquals("20", detail.getStringExtra(ActivityHomeVideoDetail.EXTRA_SOURCE))
    }

    @Test
    fun aCollectionRowListsItsVideosAndPagesItsOwnListAtEachEnd() {
        open()
        // Narrow rows, so that an inner list shows one video whole; rows 2, 3 and 5 are collection rows.
        fun inner(position: Int): RecyclerView {
            // Each call measures the list again before reading the row, because row() may have
            // laid it out at 1080 by 1920.
            list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 200, 4000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.rv_item_video_list)
        }
        // Reads the ids in the collection page held on the bean, not the videos the inner list
        // displays.
        fun items(position: Int) = adapter.data[position].videoGatherVoBean.searchData.map { it.id }
        assertTrue(inner(3).isShown)
        // A row carries a page of its collection from its own video on.
        assertEquals(listOf(103L, 104L, 105L), items(2))
        assertEquals(listOf(104L, 105L), items(3))
        // At a list's start the row asks the server for the collection's earlier videos, at its end for the later ones.
        val asked = server.received("api/es/videoGather/getVideosByHomePage").size
        // Dragging right from x 20 to 180 pulls row 3's inner list at its start. That list is then
        // expected to gain 103 in front of 104 and 105.
        drag(inner(3), 20f, 20f, 180f, 20f)
        assertTrue(waitFor { items(3) == listOf(103L, 104L, 105L) })
        // Dragging left from near the right edge pulls row 2's list at its end. Its page stays
        // 103, 104, 105, and row 5 keeps only 105.
        drag(inner(2), 195f, 20f, -200f, 20f)
        assertTrue(waitFor { server.received("api/es/videoGather/getVideosByHomePage").size == asked + 2 })
        assertEquals(listOf(103L, 104L, 105L), items(2))
        assertEquals(listOf(105L), items(5))
        // Each request's videoId, step and totalWeight are compared as strings.
        assertEquals(listOf(listOf("104", "right", "20"), listOf("103", "left", "10")),
            server.received("api/es/videoGather/getVideosByHomePage").takeLast(2).map { listOf(it["videoId"], it["step"], it["totalWeight"]) })
        // Scrolled away and back, a row shows a strip only for its own collection.
        row(adapter.data.size - 1)
        row(0)
        val shown = (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { row -> row.findViewById<View?>(R.id.group_item_video_list)?.let { list.getChildAdapterPosition(row) to it.isShown } }
        // Each on-screen row that has a strip group is paired with whether that group is shown.
        // The expected pairs mark as shown only positions 2, 3 and 5, so a recycled holder must
        // hide a strip bound for another row.
        assertEquals(shown.map { (at, _) -> at to (at in listOf(2, 3, 5)) }, shown)
        // A rebound row keeps one scroll listener on its list.
        adapter.notifyDataSetChanged()
        // Reflection reads RecyclerView's private mScrollListeners, so the number of listeners on
        // the inner list can be counted after the rebind.
        val listeners = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }
        assertEquals(1, (listeners.get(inner(3)) as List<*>).size)
    }

    @Test
    fun aRowThatWasAType11AdShowsTheNextAdWithoutItsFrame() {
        open()
        // ad() builds a bean with id -4 holding a single ad record, which is swapped into the ad
        // row at index 4.
        fun ad(rec: com.mg.xyvideo.module.common.data.ADRec25) = com.mg.xyvideo.module.home.data.VideoBean().apply { id = -4; advert25VoList = listOf(rec) }
        adapter.data[4] = ad(com.mg.xyvideo.module.common.data.ADRec25(adType = "11", plat = "hong_yi", adId = "hy-slot-1"))
        adapter.notifyDataSetChanged()
        assertEquals(View.VISIBLE, row(4).findViewById<View>(R.id.item_hyrainbow_ad_fl).visibility)
        adapter.data[4] = ad(com.mg.xyvideo.module.common.data.ADRec25(adType = "98_creativity", adId = "self-1", title = "看视频，领金币"))
        adapter.notifyDataSetChanged()
        // Rebinding the same row with a 98_creativity ad must hide the frame that the type 11 ad
        // showed.
        assertEquals(View.GONE, row(4).findViewById<View>(R.id.item_hyrainbow_ad_fl).visibility)
    }

    @Test
    fun theFirstScrollSlidesTheTaskEntranceInForTwoSeconds() {
        open()
        val tip = main.findViewById<View>(R.id.rl_task_entrance_tip)
        row(0)
        // The list is shrunk to 600 tall so that scrollBy(0, 300) can move it. That first scroll
        // shows the tip, which is gone after two seconds of main-looper time and clears the
        // first-entrance flag.
        list.layout(0, 0, 1080, 600)
        list.scrollBy(0, 300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, tip.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(View.GONE, tip.visibility)
        assertTrue(!SharedBaseInfo.getInstance().isFirstEntranceHome())
    }
}
