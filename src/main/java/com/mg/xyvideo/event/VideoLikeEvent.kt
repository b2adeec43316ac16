package com.mg.xyvideo.event

/** A like (1), double-tap praise at ([x], [y]) (2) or comment (3) on a video. */
class VideoLikeEvent(val x: Float, val y: Float, val type: Int)
