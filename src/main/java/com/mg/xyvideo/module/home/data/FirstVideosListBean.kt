package com.mg.xyvideo.module.home.data

/**
 * One page of a channel's feed; videoDuty and lastCatId are sent back to get the next page.
 */
class FirstVideosListBean(
    val videoDuty: String? = null,
    val lastCatId: String? = null,
    val list: MutableList<VideoBean>? = null
)
