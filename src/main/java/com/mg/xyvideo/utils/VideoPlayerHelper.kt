package com.mg.xyvideo.utils

import cn.jzvd.Jzvd

/**
 * Pauses the playing video when the app leaves the foreground, and resumes it on the way back.
 */
object VideoPlayerHelper {
    private var paused = false

    /** A video was paused by [pause] and not resumed since. */
    @JvmStatic
    fun isPaused() = paused

    @JvmStatic
    fun pause() {
        Jzvd.F()
        paused = true
    }

    @JvmStatic
    fun resume() {
        if (paused) Jzvd.H()
        paused = false
    }
}
