package com.mg.xyvideo.module.main.data

/**
 * One bottom tab as the menu config gives it: its title, an H5 address for web tabs and a tip
 * shown on the tab.
 */
class MainTabRec(
    var title: String = "",
    var linkAddr: String? = null,
    var tips: String = ""
)
