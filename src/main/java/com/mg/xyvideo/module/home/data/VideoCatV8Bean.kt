package com.mg.xyvideo.module.home.data

/**
 * The channel list answer: the channels and the comma-separated ids the server has withdrawn.
 */
class VideoCatV8Bean(
    val excludeCatIds: String? = null,
    val firstVideosCatList: MutableList<VideoCatBean> = ArrayList()
)
