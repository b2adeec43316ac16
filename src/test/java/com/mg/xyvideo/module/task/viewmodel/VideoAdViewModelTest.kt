package com.mg.xyvideo.module.task.viewmodel

import adstub.AdStub
import com.mg.global.ADName
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.TestApp.Companion.watchAdPage
import com.mg.xyvideo.common.ad.AdHostActivity
import com.mg.xyvideo.module.task.data.AdVideoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J33: the rewarded video, tried down its position's list, ends in AdVideoBean(true) only when closed after playing. */
@RunWith(RobolectricTestRunner::class)
class VideoAdViewModelTest {
    private val screen = Robolectric.buildActivity(AdHostActivity::class.java).setup()
    private val activity = screen.get()
    private val model = VideoAdViewModel()
    /**
     * Counts catalogue requests for the task video position. The server is shared through
     * TestApp's companion, so callers compare against a count taken earlier.
     */
    private fun asked() = server.received("api/advertCode/infoList").count { it["positionType"] == ADName.taskVideoAdName() }

    @Test
    fun theVideoAfterAnEmptyOneIsWatchedAndASecondCallWhileLoadingIsIgnored() {
        val before = asked()
        model.loadIncentiveVideo(activity, ADName.taskVideoAdName(), "task")
        model.loadIncentiveVideo(activity, ADName.taskVideoAdName(), "again")
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == AdStub.Page::class.java.name })
        assertEquals(before + 1, asked())
        // Nothing is posted while the ad page is still open.
        assertNull(model.playAdVideo.value)

        watchAdPage(screen)
        assertTrue(waitFor { model.playAdVideo.value != null })
        assertEquals(AdVideoBean(true, "task"), model.playAdVideo.value)
    }

    @Test
    fun aPositionWithoutVideosEndsUnwatched() {
        model.loadIncentiveVideo(activity, "noSuchPosition", 7)
        assertTrue(waitFor { model.playAdVideo.value != null })
        assertEquals(AdVideoBean(false, 7), model.playAdVideo.value)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "暂无视频" })
    }
}
