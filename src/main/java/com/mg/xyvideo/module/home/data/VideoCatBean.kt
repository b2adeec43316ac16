package com.mg.xyvideo.module.home.data

/** A home channel (video category); state "2" channels are not among the user's own. */
class VideoCatBean(
    var id: Int = 0,
    var name: String = "",
    var state: String = ""
)
