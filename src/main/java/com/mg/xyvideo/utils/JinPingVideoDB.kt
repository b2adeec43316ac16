package com.mg.xyvideo.utils

/**
 * The ids of the incentive ("精品") videos the feeds have shown in this run.
 */
object JinPingVideoDB {
    private val videoIds = LinkedHashSet<String>()

    @JvmStatic
    fun getVideoIds(): MutableCollection<String> = videoIds
}
