/*
 * Event carrying which main-page tab to switch to, given by tab name, index and an id that may be
 * null.
 */
package com.mg.xyvideo.event;

/**
 * 事件：切换主页Tab
 */
public class EventSelectMainTab {
    public String tabName;
    public int tabIndex;
    public Long tabId;

    public EventSelectMainTab(String tabName,int tabIndex, Long tabId) {
        this.tabName = tabName;
        this.tabIndex = tabIndex;
        this.tabId = tabId;
    }
}
