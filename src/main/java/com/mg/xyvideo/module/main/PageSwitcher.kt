package com.mg.xyvideo.module.main

import com.mg.xyvideo.module.main.data.MainTabListRec
import com.mg.xyvideo.module.main.navigation.BottomNavigationManager

/**
 * Joins the bottom navigation and the pages: each server tab becomes a navigation item and a page
 * under the same tab id (MainPageHelper.toTabId of its title).
 */
class PageSwitcher(
    private val navigationManager: BottomNavigationManager,
    private val tabManager: TabManager,
    tabListRec: MainTabListRec
) {
    init {
        for (tab in tabListRec.mainTabRec.orEmpty()) {
            val tabId = MainPageHelper.toTabId(tab.title)
            tabManager.addTab(tabId, MainPageHelper.getTabFragmentClass(tabId, tab), MainPageHelper.getTabArguments(tabId, tab))
            navigationManager.addTab(tabId, tab.title)
        }
    }

    /** Selects the tab as a tap on it would; an id with no tab is ignored. */
    fun select(tabId: String) = navigationManager.select(tabId)

    /** Shows the tab's page; the page shown before is hidden and keeps its state. */
    fun switchPage(tabId: String) = tabManager.switchTo(tabId)

    /** Shows the tab's page again; its content refreshes on the EventRefreshMainTab the activity posts. */
    fun refreshPage(tabId: String) = tabManager.switchTo(tabId)

    fun updateTabIcon(tabId: String) = navigationManager.setChecked(tabId)

    fun showRedDot(tabId: String) = navigationManager.showRedDot(tabId)

    fun hideRedDot(tabId: String) = navigationManager.hideRedDot(tabId)

    fun showTips(tabId: String, tips: String) = navigationManager.showTips(tabId, tips)
}
