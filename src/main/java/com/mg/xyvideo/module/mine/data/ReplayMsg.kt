package com.mg.xyvideo.module.mine.data

/** The count of new replies to the user's comments. */
class ReplayMsg(var number: Int = 0)
