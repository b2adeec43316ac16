/*
 * Thin wrappers over android.util.Log: e and log use the fixed "LogUtil" tag, and d uses the
 * caller's tag.
 */
package com.mg.xyvideo.utils.log

import android.util.Log

object LogUtil {
    private const val TAG = "LogUtil"

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }
}
