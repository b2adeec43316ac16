package com.mg.xyvideo.module.share

import android.content.Intent
import android.os.Looper
import android.view.View
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Test
    fun aPlatformChosenInTheShareSheetSharesTheVideoPageAndIsReported() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val video = VideoBean().apply { id = 201; title = "家常红烧肉"; bsyImgUrl = server.baseUrl() + "media/thumb.png"; catId = 2 }
        // The share info a feed row asks for before it opens the sheet.
        val info = RDClient.getService(CommonService::class.java)
            .shareInfo(10, video.id, video.title, video.bsyImgUrl, 10, video.catId, 0).execute().body()!!.data!!

        val sheet = ShareDialog.show(activity, info, video, "首页列表")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<View>(R.id.iv_wx).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(server.baseUrl() + "h5/share?videoId=201&type=10&userId=0"))
        assertEquals("家常红烧肉", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(sheet.dialog == null || !sheet.dialog!!.isShowing)
        assertTrue(waitFor {
            server.events("api/v1/user_action").any {
                it.get("action_id").asString == "share_click" && it.get("share_way").asString == "wechat" && it.get("video_id").asString == "201"
            }
        })
        controller.destroy()
    }
}
