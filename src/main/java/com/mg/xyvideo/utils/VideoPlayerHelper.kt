package com.mg.xyvideo.utils

import cn.jzvd.Jzvd
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.common.ConstHelper

/**
 * Pauses the playing video when the app leaves the foreground, and resumes it on the way back.
 */
object VideoPlayerHelper {
    private var paused = false

    /** [pause] ran and [resume] has not since; [resume] plays on only a video that [pause] paused. */
    @JvmStatic
    fun isPaused() = paused

    @JvmStatic
    fun pause() {
        // once: a second Jzvd.F() would find the video paused and so keep it paused
        if (paused) return
        Jzvd.F()
        paused = true
    }

    @JvmStatic
    fun resume() {
        // a return that opens the hot-start splash (BaseActivity) resumes when the splash has closed
        val info = SharedBaseInfo.getInstance()
        if (ConstHelper.isNeedShowSplash && info.appScreenPageShowTime > 0
            && System.currentTimeMillis() - info.showSplashAdTime >= info.appScreenPageShowTime * 60 * 1000) return
        if (paused) Jzvd.H()
        paused = false
    }
}
