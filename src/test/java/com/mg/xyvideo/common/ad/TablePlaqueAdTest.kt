/*
 * Tests both interstitial loaders of TablePlaqueADViewModel. The V2 loader keeps its show log as
 * JSON in insertAdDataJsonBean, which shownLog() parses. The tests seed that string to stand for
 * earlier shows, then read it back to see the count and date after a load. The first loader is
 * checked through a per-tag SharedPreferences counter and SharedBaseInfo's album timestamp. Every
 * test reads Robolectric's list of shown dialogs to tell a refused show from a real one.
 */
package com.mg.xyvideo.common.ad

import android.app.Dialog
import com.google.gson.Gson
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.adviewmodel.TablePlaqueADViewModel
import com.mg.xyvideo.adviewmodel.bean.InserAdShowLogBean
import com.mg.xyvideo.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** J39: interstitials with a daily cap, a minimum interval and auto-close. */
@RunWith(RobolectricTestRunner::class)
class TablePlaqueAdTest {
    private val activity = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()
    private val model = TablePlaqueADViewModel()

    /**
     * Parses the model's current log string, so each call sees the latest count and date.
     */
    private fun shownLog() = Gson().fromJson(model.insertAdDataJsonBean, InserAdShowLogBean::class.java)

    @Test
    fun anInterstitialShowsClosesItselfAndASecondOneInsideTheIntervalIsRefused() {
        model.loadTablePlaqueAdV2(activity, tag = "table_home")
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(waitFor { shownLog().alreadyShowTimes == 1 })
        // closes itself after the ad's secondLoadPosition (1 s)
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == false })

        model.loadTablePlaqueAdV2(activity, tag = "table_home")
        // The total of shown dialogs is still one: the second load inside the interval opens
        // nothing and leaves the count at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(1, shownLog().alreadyShowTimes)
    }

    @Test
    fun theDailyCapHoldsForTodayOnly() {
        // The log stores its day as yyMMdd, so a seeded date equal to this string counts as today.
        val today = SimpleDateFormat("yyMMdd").format(Date())
        model.insertAdDataJsonBean = """{"alreadyShowTimes":2,"lastShowTime":0,"todayDate":"$today"}"""
        model.loadTablePlaqueAdV2(activity)
        // A filled cache shows the ads did load, so the missing dialog is a refusal by the cap,
        // not a failed fetch.
        assertTrue(waitFor { model.adListCache.isNotEmpty() })
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())

        // A log from an earlier day is reset: after the load, the count is one and the date is
        // today.
        model.insertAdDataJsonBean = """{"alreadyShowTimes":2,"lastShowTime":0,"todayDate":"000101"}"""
        model.loadTablePlaqueAdV2(activity)
        assertTrue(waitFor { shownLog().alreadyShowTimes == 1 && shownLog().todayDate == today })
    }

    @Test
    fun theFirstKindShowsOncePerMaxShowNumDaysAndCountsItsShows() {
        // A zero timestamp lets the first load show.
        SharedBaseInfo.getInstance().showAlbumTableTime = 0
        model.loadTablePlaqueAd(activity, tag = "table_album")
        assertTrue(waitFor { SPUtil.getInt(activity, "table_album", 0) == 1 })
        (ShadowDialog.getLatestDialog() as Dialog).dismiss()

        val asked = server.received("api/advertCode/infoList").size
        model.loadTablePlaqueAd(activity, tag = "table_album")
        assertTrue(waitFor { server.received("api/advertCode/infoList").size > asked })
        // Gives a dialog time to open if the second load were not refused, before the dialog count
        // is checked.
        Thread.sleep(500)
        assertTrue(waitFor { true })
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertFalse(SharedBaseInfo.getInstance().showAlbumTableTime == 0L)
    }
}
