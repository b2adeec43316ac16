/*
 * Checks HomeVideoModel.insertAd2ProperPosition on plain lists of beans. The place is one-based,
 * so 2 puts the ad before the second item. A place past the end appends the ad, and 0 puts it
 * first.
 */
package com.mg.xyvideo.module.home

import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.viewModel.HomeVideoModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the home feed rests on. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    private fun beans(vararg ids: Long) = ArrayList(ids.map { VideoBean().apply { id = it } })

    @Test
    fun anAdGoesToItsOneBasedPlaceClampedToTheList() {
        val model = HomeVideoModel()
        val ad = VideoBean().apply { id = -1 }
        val list = beans(1, 2, 3)
        model.insertAd2ProperPosition(2, list, ad)
        assertEquals(listOf(1L, -1L, 2L, 3L), list.map { it.id })
        val past = beans(1, 2, 3)
        // With 9 on three items, the place is clamped to the list's size, which gives the last
        // slot.
        model.insertAd2ProperPosition(9, past, ad)
        assertEquals(listOf(1L, 2L, 3L, -1L), past.map { it.id })
        val before = beans(1, 2)
        model.insertAd2ProperPosition(0, before, ad)
        assertEquals(listOf(-1L, 1L, 2L), before.map { it.id })
    }
}
