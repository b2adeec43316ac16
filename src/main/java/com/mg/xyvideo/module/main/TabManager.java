/*
 * Keeps a map of tabs keyed by tag and shows one tab's Fragment at a time in a single container,
 * hiding the previous one instead of removing it. Tabs must be registered with addTab before
 * switchTo can select them; each fragment is created on its first switch and added under its tag,
 * so the FragmentManager can return it later. Fragments the manager already holds when a tab is
 * added are detached there and re-attached on a later switch, guided by the shared
 * reattachOnSwitch flag.
 */
package com.mg.xyvideo.module.main;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jzvd.JzvdStd;

/**
 * 首页Tab管理器
 */

class TabManager {
    private static final String TAG = "TabManager";

    /**
     * Set by addTab when it detaches an existing fragment and cleared by the first switch that
     * re-attaches one, so it is shared by all tabs rather than kept per tab.
     */
    private boolean reattachOnSwitch = false;
    private final int containerId;
    private final FragmentManager fragmentManager;
    private final Context context;
    /**
     * 4 is only the starting capacity; the map grows as more tabs are added.
     */
    private final ArrayMap<String, TabInfo> tabs = new ArrayMap<>(4);
    /**
     * Null until the first successful switch, so that switch has nothing to hide.
     */
    private TabInfo currentTab;

    TabManager(@NonNull Context context, @NonNull FragmentManager fragmentManager, @IdRes int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * 添加Tab页
     */
    void addTab(String tag, Class<?> fragmentClass, Bundle arguments) {
        // A repeated tag (a second link tab) is skipped, as the bottom bar skips it.
        if (tabs.containsKey(tag)) return;
        final TabInfo tab = new TabInfo(tag, fragmentClass, arguments);
        // The manager may still hold a fragment under this tag, for example after the activity is
        // recreated, and that instance is reused instead of creating a second one.
        tab.fragment = fragmentManager.findFragmentByTag(tag);
        if (null != tab.fragment && !tab.fragment.isDetached()) {
            // 有旧Fragment实例
            reattachOnSwitch = true;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(tab.fragment);
            ft.commitAllowingStateLoss();
        }

        tabs.put(tag, tab);
    }

    /**
     * 切换Tab
     */
    void switchTo(String tabId) {
        try {
            final TabInfo tab = tabs.get(tabId);
            if (null == tab) {
                return;
            }

            // Reselecting the shown tab commits nothing.
            if (currentTab == tab) {
                // 切换到当前相同Tab
                return;
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (null != currentTab && null != currentTab.fragment) {
                ft.hide(currentTab.fragment);
            }

            if (null == tab.fragment) {
                // 首次创建
                tab.fragment = Fragment.instantiate(context, tab.fragmentClass.getName(), tab.arguments);
                ft.add(containerId, tab.fragment, tab.tag);
                ft.show(tab.fragment);
            } else if (tab.fragment.isDetached() || reattachOnSwitch) {
                reattachOnSwitch = false;
                ft.attach(tab.fragment);
                ft.show(tab.fragment);
            } else {
                ft.show(tab.fragment);
            }
            currentTab = tab;
            ft.commitAllowingStateLoss();
            // JzvdStd.F() is called only for the album and mine tabs, after the transaction has
            // been committed.
            if(tabId.equals(MainPageHelper.TAB_ALBUM)||tabId.equals(MainPageHelper.TAB_MINE)){
                JzvdStd.F();
            }
        } catch (Throwable e) {
            Log.e(TAG, "[onTabChanged tabId=" + tabId + "]", e);
        }
    }

    /**
     * fragment stays null until the first switch creates it or addTab finds an existing one in the
     * manager.
     */
    private static final class TabInfo {
        private final String tag;
        private final Class<?> fragmentClass;
        private final Bundle arguments;
        private Fragment fragment;
        TabInfo(String tag, Class<?> fragmentClass, Bundle arguments) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }
}
