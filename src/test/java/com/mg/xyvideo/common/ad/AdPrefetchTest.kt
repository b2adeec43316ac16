/*
 * Exercises the prefetch store of AdAllHelperEx: fetchAd loads an ad ahead under the record's key.
 * The main looper is idled so that load completes before anything reads it. A later requestAd for
 * the same record binds the kept ad at once and leaves the store empty for that key. The next
 * showing therefore waits for the SDK and gets a different ad object. getFetchedData reads the
 * store directly, and the last test shows which records it keeps.
 */
package com.mg.xyvideo.common.ad

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.mg.global.ADName
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.common.ad.ex.AdAllHelperEx
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.module.common.data.ADRec25
import com.qq.e.ads.nativ.NativeExpressADView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J38: an ad fetched ahead is used by the next showing of its key, once; then a new one is fetched. */
@RunWith(RobolectricTestRunner::class)
class AdPrefetchTest {
    private val activity = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()

    /**
     * Each call inflates a fresh self-render layout and requests the first video-detail ad, with
     * g_native as the only allowed type.
     */
    private fun show(listener: RecordingListener) {
        val root = FrameLayout(activity).apply { LayoutInflater.from(activity).inflate(R.layout.gdt_native_unified_ad, this) }
        AdAllHelper.requestAd(activity, adsOf(ADName.videoDetail)[0], null, root, listener, arrayOf("g_native"))
    }

    @Test
    fun aFetchedAdIsUsedOnceAndAMissingOneIsFetched() {
        AdAllHelperEx.getInstance().fetchAd(adsOf(ADName.videoDetail)[0])
        shadowOf(Looper.getMainLooper()).idle()

        val cached = RecordingListener()
        show(cached)
        // the kept ad is bound at once, before any SDK answer
        assertEquals(1, cached.unifiedData.size)
        assertTrue(cached.calls.contains("views"))

        val fresh = RecordingListener()
        show(fresh)
        // Nothing is bound synchronously the second time, because the first showing used up the
        // kept ad.
        assertTrue(fresh.unifiedData.isEmpty())
        assertTrue(waitFor { fresh.unifiedData.size == 1 })
        assertNotSame(cached.unifiedData[0], fresh.unifiedData[0])
    }

    @Test
    fun aFetchedTemplateAdReplacesWhatItsContainerHeld() {
        val rec = ADRec25(adType = "g_native", render = "g_template_render", adId = "gdt-t", plat = "guang_dian_tong").apply { adMapKey = "tpl" }
        AdAllHelperEx.getInstance().fetchAd(rec)
        shadowOf(Looper.getMainLooper()).idle()
        // The container starts with one stray child; the request is expected to leave the template
        // view as its only child.
        val layout = FrameLayout(activity).apply { addView(TextView(activity)) }
        AdAllHelper.requestAd(activity, rec, null, layout, RecordingListener(), arrayOf("g_native"))
        assertEquals(1, layout.childCount)
        assertTrue(layout.getChildAt(0) is NativeExpressADView)
    }

    @Test
    fun onlyKeyedAdsOfKnownKindsAreKept() {
        // Both records get a key so they could be kept, yet only the video-detail one is expected
        // to be stored; the banner position's own ad is not.
        val csj = adsOf(ADName.videoDetail)[1].apply { adMapKey = "detail-csj" }
        AdAllHelperEx.getInstance().fetchAd(csj)
        val own = adsOf(ADName.homeVideoListBanner)[1].apply { adMapKey = "own" }
        AdAllHelperEx.getInstance().fetchAd(own)
        shadowOf(Looper.getMainLooper()).idle()

        // Reading the key hands over the kept ad, so a second read of the same key finds nothing.
        assertTrue(AdAllHelperEx.getInstance().getFetchedData("detail-csj")!!.getCSJTTNativeExpressAd() != null)
        assertNull(AdAllHelperEx.getInstance().getFetchedData("detail-csj"))
        assertNull(AdAllHelperEx.getInstance().getFetchedData("own"))
    }
}
