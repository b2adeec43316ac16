package com.mg.xyvideo.module.home.data

/**
 * A batch of videos (random picks for the feed's side queue).
 */
class VideoListBean(val list: MutableList<VideoBean>? = null)
