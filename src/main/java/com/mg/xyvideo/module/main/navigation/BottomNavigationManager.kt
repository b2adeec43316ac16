package com.mg.xyvideo.module.main.navigation

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mg.xyvideo.R
import com.mg.xyvideo.module.main.MainPageHelper

/**
 * The bottom navigation bar: one item per tab id, in the order added, with a red dot or a tip
 * text over an item. Taps (and [select]) go to the [NavigationListener].
 */
class BottomNavigationManager(private val activity: Activity, private val navigation: BottomNavigationView) {

    interface NavigationListener {
        /** [reselected] when the tab was already selected. */
        fun onTabSelected(tag: String, reselected: Boolean): Boolean
    }

    private val itemIds = LinkedHashMap<String, Int>()
    private val tips = HashMap<String, TextView>()
    private var listener: NavigationListener? = null
    private var current: String? = null

    init {
        // A manager built later (the tabs loaded again) takes the bar over.
        navigation.menu.clear()
        navigation.setOnNavigationItemSelectedListener { item -> selected(tagOf(item.itemId)) }
        // The bar checks its first item by itself: selecting it the first time is no reselect.
        navigation.setOnNavigationItemReselectedListener { item ->
            val tag = tagOf(item.itemId)
            if (tag == current) listener?.onTabSelected(tag, true) else selected(tag)
        }
    }

    private fun selected(tag: String): Boolean {
        val done = listener?.onTabSelected(tag, false) ?: true
        if (done) current = tag
        return done
    }

    fun setNavigationListener(listener: NavigationListener) {
        this.listener = listener
    }

    fun addTab(tag: String, title: String) {
        val id = itemIdOf(tag)
        if (itemIds.containsKey(tag) || itemIds.size == navigation.maxItemCount) return
        itemIds[tag] = id
        navigation.menu.add(0, id, itemIds.size, title).setIcon(ICONS[tag] ?: R.drawable.ic_tab_h5)
    }

    /** Selects the tab as a tap would: the listener hears of it, as a reselect when it is selected already. */
    fun select(tag: String) {
        val id = itemIds[tag] ?: return
        navigation.selectedItemId = id
    }

    fun setChecked(tag: String) {
        navigation.menu.findItem(itemIds[tag] ?: return).isChecked = true
    }

    fun showRedDot(tag: String) {
        navigation.getOrCreateBadge(itemIds[tag] ?: return).backgroundColor = ContextCompat.getColor(activity, R.color.red_dot)
    }

    fun hideRedDot(tag: String) {
        navigation.removeBadge(itemIds[tag] ?: return)
    }

    /** Shows [text] over the tab's item until the tab is selected. */
    fun showTips(tag: String, text: String) {
        val item = navigation.findViewById<ViewGroup>(itemIds[tag] ?: return) ?: return
        val tip = tips.getOrPut(tag) {
            TextView(activity).apply {
                textSize = 9f
                setTextColor(ContextCompat.getColor(activity, R.color.white))
                setBackgroundResource(R.drawable.bg_tab_tips)
                setPadding(8, 0, 8, 0)
                item.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            }
        }
        tip.text = text
    }

    private fun tagOf(itemId: Int): String {
        val tag = itemIds.entries.first { it.value == itemId }.key
        tips.remove(tag)?.let { (it.parent as ViewGroup).removeView(it) }
        return tag
    }

    companion object {
        private val ICONS = mapOf(
            MainPageHelper.TAB_HOME to R.drawable.ic_tab_home, MainPageHelper.TAB_VIDEO to R.drawable.ic_tab_video, MainPageHelper.TAB_NEWS to R.drawable.ic_tab_news,
            MainPageHelper.TAB_MINE to R.drawable.ic_tab_mine, MainPageHelper.TAB_ALBUM to R.drawable.ic_tab_album, MainPageHelper.TAB_GAME to R.drawable.ic_tab_game,
            MainPageHelper.TAB_MAKE_GOLD to R.drawable.ic_tab_make_gold
        )
        private val IDS = mapOf(
            MainPageHelper.TAB_HOME to R.id.tab_home, MainPageHelper.TAB_VIDEO to R.id.tab_video, MainPageHelper.TAB_NEWS to R.id.tab_news, MainPageHelper.TAB_MINE to R.id.tab_mine,
            MainPageHelper.TAB_ALBUM to R.id.tab_album, MainPageHelper.TAB_GAME to R.id.tab_game, MainPageHelper.TAB_MAKE_GOLD to R.id.tab_make_gold
        )

        /** The navigation item id of a tab id; every other tab id is an H5 tab. */
        @JvmStatic
        fun itemIdOf(tag: String): Int = IDS[tag] ?: R.id.tab_h5
    }
}
