package com.mg.xyvideo.adviewmodel.bean

import com.google.gson.Gson

fun Any?.toJson(): String = Gson().toJson(this)

/** Today's shows of an interstitial: how many, the last one's time (ms) and the day ("yyMMdd") they count for. */
class InserAdShowLogBean {
    var alreadyShowTimes: Int = 0
    var lastShowTime: Long = 0
    var todayDate: String = ""
}
