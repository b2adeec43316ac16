package com.mg.xyvideo.event

import com.mg.xyvideo.module.home.data.VideoBean

/** A video whose state changed on another screen (type 10: an album episode). */
class PostSuccessEvent(var mVideoType: Int, var mVideo: VideoBean)
