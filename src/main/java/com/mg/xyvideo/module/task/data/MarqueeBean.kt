package com.mg.xyvideo.module.task.data

/** One notice of the marquee: who, and what they got. */
class MarqueeBean(val userName: String = "", val content: String = "")
