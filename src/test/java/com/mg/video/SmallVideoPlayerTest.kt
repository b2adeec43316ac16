/*
 * Drives SmallVideoPlayer under Robolectric and checks the user_action events it posts to the
 * TestApp server. ShadowMediaPlayer gives the test URL a 10 000 ms duration, so playback advances
 * as the main looper idles. Each test instance picks its own videoId, and events are filtered by
 * it so events of other players on the same server don't match. The last test loads the
 * small-video tab, checks its first row's play report and checks that scrolling loads more rows.
 */
package com.mg.video

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.google.gson.JsonObject
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.smallvideo.FragSmallVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmallVideoPlayerTest {
    /**
     * The id is the clock modulo one million, so it lies in 0..999 999 and is also the file name
     * in the URL below.
     */
    private val videoId = System.nanoTime() % 1_000_000
    private val url = "http://127.0.0.1/media/$videoId.mp4"

    init {
        // Property initializers and init blocks run in textual order, so this media info is
        // registered before the player below calls setUp with the same URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(10_000, 0))
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val player = SmallVideoPlayer(activity).apply {
        activity.setContentView(this)
        setUp(url, "t", Jzvd.SCREEN_NORMAL)
        videoBean = VideoBean().apply { id = videoId; videoTime = "00:10"; gatherId = 0; gatherTitle = "" }
        source = "小视频列表"
    }

    private fun events(action: String) = server.events("api/v1/user_action")
        .filter { it.get("action_id").asString == action && it.get("video_id").asString == "$videoId" }

    /**
     * The first video_playover event of this video with the given stop_type, or null while none
     * has arrived.
     */
    private fun over(stopType: Int): JsonObject? = events("video_playover").firstOrNull { it.get("stop_type").asString == "$stopType" }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playReportsStartAndCompletionReportsPlayOver() {
        player.thumbImageView.performClick()
        idle(100)
        assertEquals(Jzvd.STATE_PLAYING, player.D)
        assertTrue(waitFor { events("video_play").size == 1 })
        assertEquals("4", events("video_play")[0].get("source").asString)

        // 11 000 ms of idling passes the 10 000 ms duration, so the shadow player completes. The
        // test then expects play_time 10000, video_rate 1.0 and a second video_play event.
        idle(11_000)
        assertEquals(Jzvd.STATE_AUTO_COMPLETE, player.D)
        assertTrue(waitFor { over(1) != null && events("video_play").size == 2 })
        assertEquals("10000", over(1)!!.get("play_time").asString)
        assertEquals(1.0, over(1)!!.get("video_rate").asDouble, 0.01)
    }

    @Test
    fun pauseReportsExitTapOnBlankResumesAndReleaseReportsSkipOnce() {
        player.thumbImageView.performClick()
        idle(2_000)
        player.startButton.performClick()
        assertEquals(Jzvd.STATE_PAUSE, player.D)
        assertTrue(waitFor { over(3) != null })
        assertEquals(2000.0, over(3)!!.get("play_time_r").asDouble, 50.0)

        // Clicking the player's first child while paused is expected to resume playback.
        player.getChildAt(0).performClick() // the blank video area
        assertEquals(Jzvd.STATE_PLAYING, player.D)
        idle(1_000)
        Jzvd.G()
        player.reportPlayStop()
        assertEquals(Jzvd.STATE_NORMAL, player.D)
        assertTrue(waitFor { over(2) != null && events("video_play").size == 2 })
        assertEquals(1000.0, over(2)!!.get("play_time_r").asDouble, 50.0)
        assertEquals(null, over(4))
    }

    @Test
    fun theSmallVideoTabPlaysItsRowsAPageAtATime() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = FragSmallVideo()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(waitFor { list.adapter!!.itemCount == 5 })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SmallVideoPlayer>(R.id.player)
        // The row's URL comes from the list the server returned, so its media info can only be
        // registered after the rows have loaded and before the click.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(row.videoBean!!.bsyUrl), ShadowMediaPlayer.MediaInfo(10_000, 0))
        row.thumbImageView.performClick()
        idle(100)
        assertTrue(waitFor {
            server.events("api/v1/user_action").any {
                it.get("action_id").asString == "video_play" && it.get("video_id").asString == "601" && it.get("source").asString == "4" && it.get("seq__id").asString == "1"
            }
        })

        // Scrolling 10 000 px reaches the end of the list, and the adapter is expected to grow
        // from 5 to 8 items.
        list.scrollBy(0, 10_000)
        assertTrue(waitFor { list.adapter!!.itemCount == 8 })
    }
}
