package com.mg.xyvideo.module.home.data

/**
 * The next videos of a collection, answered without the HttpResult envelope.
 */
class VideoHomeListBean(val code: Int = 0, val data: MutableList<VideoBean>? = null)
