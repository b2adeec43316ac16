package com.mg.xyvideo.module.task.data

/** One line of the user's gold log: what it was for, when, and the gold (negative when spent). */
class GoldDetailBean(val content: String = "", val createTime: String = "", val gold: Long = 0)
