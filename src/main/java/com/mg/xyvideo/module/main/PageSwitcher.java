package com.mg.xyvideo.module.main;

import com.mg.xyvideo.module.main.data.MainTabListRec;
import com.mg.xyvideo.module.main.data.MainTabRec;
import com.mg.xyvideo.module.main.navigation.BottomNavigationManager;

/**
 * Joins the bottom navigation and the pages: each server tab becomes a navigation item and a page
 * under the same tab id (MainPageHelper.toTabId of its title).
 */
class PageSwitcher {
    private final BottomNavigationManager navigationManager;
    private final TabManager tabManager;

    PageSwitcher(BottomNavigationManager navigationManager, TabManager tabManager, MainTabListRec tabListRec) {
        this.navigationManager = navigationManager;
        this.tabManager = tabManager;
        for (MainTabRec tab : tabListRec.getMainTabRec()) {
            String tabId = MainPageHelper.toTabId(tab.getTitle());
            tabManager.addTab(tabId, MainPageHelper.getTabFragmentClass(tabId, tab), MainPageHelper.getTabArguments(tabId, tab));
            navigationManager.addTab(tabId, tab.getTitle());
        }
    }

    /** Selects the tab as a tap on it would; an id with no tab is ignored. */
    void select(String tabId) {
        navigationManager.select(tabId);
    }

    /** Shows the tab's page; the page shown before is hidden and keeps its state. */
    void switchPage(String tabId) {
        tabManager.switchTo(tabId);
    }

    /** Shows the tab's page again; its content refreshes on the EventRefreshMainTab the activity posts. */
    void refreshPage(String tabId) {
        tabManager.switchTo(tabId);
    }

    void updateTabIcon(String tabId) {
        navigationManager.setChecked(tabId);
    }

    void showRedDot(String tabId) {
        navigationManager.showRedDot(tabId);
    }

    void hideRedDot(String tabId) {
        navigationManager.hideRedDot(tabId);
    }

    void showTips(String tabId, String tips) {
        navigationManager.showTips(tabId, tips);
    }
}
