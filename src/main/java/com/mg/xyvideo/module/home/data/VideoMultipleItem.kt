package com.mg.xyvideo.module.home.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of a multi-type video list: its row type and the video it shows, if any.
 */
class VideoMultipleItem(private val type: Int, private var mVideoBean: VideoBean?) : MultiItemEntity {
    override fun getItemType(): Int = type

    fun getmVideoBean(): VideoBean? = mVideoBean

    fun setmVideoBean(videoBean: VideoBean) {
        mVideoBean = videoBean
    }
}
