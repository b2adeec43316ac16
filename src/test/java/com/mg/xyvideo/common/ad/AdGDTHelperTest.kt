/*
 * Checks the Guang Dian Tong paths of AdAllHelper.requestAd. For each ad built by gdt(), the test
 * waits for the listener's call sequence, then inspects the container the views went into. Splash
 * ads pass their container as the third argument, native and banner ads as the fourth, and the
 * rewarded ad passes neither. The exposure check counts ad-stat posts on the shared server by
 * position id. The failure test expects an ad with no fill to end in one failed call and an error
 * report naming the platform and SDK version.
 */
package com.mg.xyvideo.common.ad

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.TestApp.Companion.watchAdPage
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.module.common.data.ADRec25
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeExpressADView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** J37: the GDT helper's self-render, template, banner, splash and rewarded ads (its interstitial: TablePlaqueAdTest). */
@RunWith(RobolectricTestRunner::class)
class AdGDTHelperTest {
    private val screen = Robolectric.buildActivity(AdHostActivity::class.java).setup()
    private val activity = screen.get()
    private val types = arrayOf("g_native", "g_banner", "g_open_screen")

    /**
     * Builds a Guang Dian Tong ad record; the native cases set render to self-render or template,
     * while banner, splash and rewarded ads leave it null.
     */
    private fun gdt(type: String, render: String? = null, id: String = "gdt-1") =
        ADRec25(adType = type, render = render, adId = id, plat = "guang_dian_tong")

    @Test
    fun selfRenderTemplateBannerSplashAndRewardedAdsShow() {
        val selfRoot = FrameLayout(activity).apply { LayoutInflater.from(activity).inflate(R.layout.gdt_native_unified_ad, this) }
        val self = RecordingListener()
        AdAllHelper.requestAd(activity, gdt("g_native", "g_self_render"), null, selfRoot, self, types)
        assertTrue(waitFor { self.calls.contains("shown") })
        assertEquals("广点通广告 gdt-1", selfRoot.findViewById<TextView>(R.id.text_desc).text)
        // the title goes into this ad's own layout, which is not the screen's content
        assertEquals("广点通广告", selfRoot.findViewById<TextView>(R.id.text_title).text)
        assertEquals("浏览", selfRoot.findViewById<TextView>(R.id.btn_download).text)

        val templateRoot = FrameLayout(activity)
        activity.setContentView(templateRoot)
        val template = RecordingListener()
        // These position and record ids let this ad's ad-stat posts be told apart from every other
        // post on the shared server.
        val listed = gdt("g_native", "g_template_render").apply { positionId = "p917"; id = "p917-1" }
        AdAllHelper.requestAd(activity, listed, null, templateRoot, template, types)
        assertTrue(waitFor { template.calls.containsAll(listOf("loaded", "rendered", "shown")) })
        assertTrue(templateRoot.getChildAt(0) is NativeExpressADView)
        // one exposure is counted for the render and the showing of one ad
        fun exposures() = server.received("adstat/").count { it["adPositionId"] == "p917" && it["showType"] == "1" }
        assertTrue(waitFor { exposures() > 0 })
        // The sleep and the always-true wait leave time for a second exposure post to arrive, so
        // the count of one is checked after a duplicate would have shown up.
        Thread.sleep(1000)
        assertTrue(waitFor { true })
        assertEquals(1, exposures())

        val bannerRoot = FrameLayout(activity)
        val banner = RecordingListener()
        AdAllHelper.requestAd(activity, gdt("g_banner"), null, bannerRoot, banner, types)
        // A banner reports no separate render step, so its sequence is loaded, then shown.
        assertTrue(waitFor { banner.calls == listOf("loaded", "shown") })
        assertTrue(bannerRoot.getChildAt(0) is UnifiedBannerView)

        val splashRoot = FrameLayout(activity)
        val splash = RecordingListener()
        AdAllHelper.requestAd(activity, gdt("g_open_screen"), splashRoot, null, splash, types)
        assertTrue(waitFor { splash.calls == listOf("loaded", "shown") })
        assertEquals(1, splashRoot.childCount)
        // Advancing the main looper's clock by five seconds is what lets the splash close on its
        // own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("loaded", "shown", "closed"), splash.calls)

        val reward = RecordingListener()
        // The rewarded ad needs no container; it is expected to report closed only after
        // watchAdPage has run on the screen.
        AdAllHelper.requestAd(activity, gdt("g_inspire_video"), null, null, reward, arrayOf("g_inspire_video"))
        assertTrue(waitFor { reward.calls == listOf("loaded", "shown") })
        watchAdPage(screen)
        assertTrue(waitFor { reward.calls == listOf("loaded", "shown", "closed") })
    }

    @Test
    fun noAdIsAFailureReportedWithItsPlatform() {
        val listener = RecordingListener()
        // This record is expected to get no fill, ending in a single failed call with no loaded or
        // shown.
        AdAllHelper.requestAd(activity, gdt("g_native", "g_template_render", "noad-gdt-2"), null, FrameLayout(activity), listener, types)
        assertTrue(waitFor { listener.calls == listOf("failed") })
        assertTrue(waitFor { server.received("api/saveAdvertisementError").any { it["platKey"] == "guang_dian_tong" && it["sdk"] == "4.176.1046" } })
    }
}
