package com.mg.xyvideo.module.task.data

/** The end of a rewarded video: [isLookVideo] is true when it was watched to its close; [tag] is the caller's. */
data class AdVideoBean(val isLookVideo: Boolean, val tag: Any?)
