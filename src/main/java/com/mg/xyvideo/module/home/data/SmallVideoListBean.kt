package com.mg.xyvideo.module.home.data

/** One page of the small-video list. */
class SmallVideoListBean {
    var list: List<VideoBean> = emptyList()
}
