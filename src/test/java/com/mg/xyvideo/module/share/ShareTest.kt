/*
 * Drives a share from the home feed in Robolectric: a feed row's share icon opens the share sheet,
 * and choosing a platform there starts the system chooser. The test then checks the link and
 * subject of the send intent, that the sheet has closed, and two effects on the test server, the
 * video's share count and a logged share event. JUnit makes a new instance for each test, so the
 * main activity built in the field is fresh every time and is destroyed in tearDown. Server
 * effects arrive asynchronously, so they are polled with waitFor.
 */
package com.mg.xyvideo.module.share

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.module.home.HomeHost
import com.mg.xyvideo.module.home.adapter.VideoListAdapter
import com.mg.xyvideo.module.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * Built and set up when the instance is created; the chooser intent is later read from this
     * activity's shadow.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup()

    @After
    fun tearDown() {
        // Releases what HomeHost.open opened before the main activity goes, so neither is carried
        // into the next test.
        HomeHost.closeAll()
        main.destroy()
    }

    @Test
    fun aFeedRowsWeChatIconOpensTheShareSheetAndTheChosenPlatformSharesTheVideoPage() {
        val app = RuntimeEnvironment.getApplication()
        // Makes Robolectric's package manager report this package as installed before the share
        // flow checks for it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val home = HomeHost.open()
        val list = home.feed()
        val adapter = list.adapter as VideoListAdapter
        // The feed fills from the test server after a delay; waitFor polls until the adapter has a
        // video, or gives up and returns false.
        assertTrue(waitFor { adapter.data.isNotEmpty() })
        // Robolectric does not lay the list out here by itself; measuring and laying it out at
        // 1080x1920 binds row 0, so findViewHolderForAdapterPosition(0) below is non-null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val video = adapter.data[0]
        // Baseline read before the click; the server must later show exactly one more share.
        val shares = server.videos().video(video.id).get("shareCount").asInt

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_wechat_share).performClick()
        // Waiting for the fragment's view as well as the fragment ensures the button inside it
        // exists before it is clicked.
        assertTrue(waitFor { home.supportFragmentManager.fragments.any { it is ShareDialog && it.view != null } })
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().first()
        sheet.requireView().findViewById<View>(R.id.iv_wx).performClick()
        // Runs the work posted by the click, so the chooser is started and the sheet dismissed
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // No user signs in here, so userId is 0; for video id 7 the text must end with the server
        // base URL followed by "h5/share?videoId=7&type=10&userId=0".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(server.baseUrl() + "h5/share?videoId=${video.id}&type=10&userId=0"))
        assertEquals(video.title, send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(home.supportFragmentManager.fragments.none { it is ShareDialog })
        assertTrue(waitFor { server.videos().video(video.id).get("shareCount").asInt == shares + 1 })
        assertTrue(waitFor {
            server.events("api/v1/user_action").any {
                // All three fields are compared as strings, the video id as its decimal text.
                it.get("action_id").asString == "share_click" && it.get("share_way").asString == "wechat" && it.get("video_id").asString == "${video.id}"
            }
        })
    }
}
