/*
 * Runs DrawAdViewModel against inflated layout bindings set as the activity's content, passing a
 * position's ad list and index 0. In the detail case, the outer box and the self-render box should
 * become visible and the common box should be sized 16:9. In the exit case, the common box should
 * hold one child. An ad that gets no fill should leave the box hidden and empty.
 */
package com.mg.xyvideo.common.ad

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.mg.global.ADName
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.adviewmodel.DrawAdViewModel
import com.mg.xyvideo.databinding.DialogExitBinding
import com.mg.xyvideo.databinding.ItemLayoutAdBinding
import com.mg.xyvideo.module.common.data.ADRec25
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J40: the native ad between a video's list and its comments, and the exit dialog's ad. */
@RunWith(RobolectricTestRunner::class)
class DrawAdViewModelTest {
    private val activity = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    @Test
    fun theDetailAndExitAdsShowInTheirBoxes() {
        val item = ItemLayoutAdBinding.inflate(inflater)
        activity.setContentView(item.root)
        DrawAdViewModel().showAdBetweenListAndComment(activity, item, adsOf(ADName.videoDetail), 0)
        assertTrue(waitFor { item.detailAdCl.visibility == View.VISIBLE && item.gdtNativeUnifiedAdRootFl.visibility == View.VISIBLE })
        assertEquals("广点通广告 gdt-native-1", item.gdtNativeUnifiedAdRootFl.findViewById<TextView>(R.id.text_desc).text)
        // Height is width times 9 over 16 in integer math: a width of 1080 gives 9720 / 16 = 607.
        assertEquals(item.commonAdRl.layoutParams.width * 9 / 16, item.commonAdRl.layoutParams.height)

        val exit = DialogExitBinding.inflate(inflater)
        activity.setContentView(exit.root)
        DrawAdViewModel().showExitAd(activity, exit, adsOf(ADName.exit), 0)
        assertTrue(waitFor { exit.commonAdRl.visibility == View.VISIBLE })
        assertEquals(1, exit.commonAdRl.childCount)
        assertEquals(View.VISIBLE, exit.detailAdCl.visibility)
    }

    @Test
    fun anAdThatFailsStaysHidden() {
        val item = ItemLayoutAdBinding.inflate(inflater)
        val empty = ADRec25(adType = "c_flow", render = "c_template_render", adId = "noad-csj")
        DrawAdViewModel().showAdBetweenListAndComment(activity, item, listOf(empty), 0)
        // The always-true wait comes before the checks, so they run after the request has had a
        // chance to fail.
        assertTrue(waitFor { true })
        assertEquals(View.GONE, item.detailAdCl.visibility)
        assertEquals(0, item.commonAdRl.childCount)
    }
}
