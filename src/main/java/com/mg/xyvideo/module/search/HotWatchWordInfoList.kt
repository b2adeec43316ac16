package com.mg.xyvideo.module.search

/**
 * The search hot words shown in turn in the home search bar.
 */
class HotWatchWordInfoList(val contentList: List<String>? = null)
