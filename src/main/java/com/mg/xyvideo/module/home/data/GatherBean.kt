package com.mg.xyvideo.module.home.data

/**
 * A video collection's list as a feed row carries it: the collection's videos.
 */
class GatherBean(val searchData: MutableList<VideoBean>? = null) : java.io.Serializable
