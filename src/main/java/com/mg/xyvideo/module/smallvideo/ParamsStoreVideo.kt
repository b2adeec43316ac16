package com.mg.xyvideo.module.smallvideo

import android.content.Context
import com.mg.xyvideo.MyApplication

/**
 * The playback position each video was left at, by video id, so a row or screen can resume it.
 */
object ParamsStoreVideo {
    private val prefs
        get() = MyApplication.getInstance().getSharedPreferences("params_store_video", Context.MODE_PRIVATE)

    @JvmStatic
    fun getProgress(videoId: String): Long = prefs.getLong(videoId, 0)

    @JvmStatic
    fun saveProgress(videoId: String, position: Long) = prefs.edit().putLong(videoId, position).apply()
}
