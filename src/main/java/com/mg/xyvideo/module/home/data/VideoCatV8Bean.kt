package com.mg.xyvideo.module.home.data

/** The home channels and the ids (comma-separated) left out of the user's own. */
class VideoCatV8Bean(
    var excludeCatIds: String? = null,
    var firstVideosCatList: MutableList<VideoCatBean> = mutableListOf()
)
