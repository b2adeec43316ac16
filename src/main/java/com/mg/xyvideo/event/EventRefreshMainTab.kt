package com.mg.xyvideo.event

/** The bottom tab [tab] was tapped again: its page refreshes; [isReselect] tells a reselect. */
class EventRefreshMainTab(val tab: String) {
    var isReselect = false
        private set

    fun setReselect(reselect: Boolean): EventRefreshMainTab {
        isReselect = reselect
        return this
    }
}
