package com.mg.xyvideo.appcreators

import android.content.Context

/**
 * Sets up the app's SDKs when the application starts ([initPushSdks]) and lets them go when it ends.
 */
interface JBDAbstractAppCreator {
    fun initPushSdks(context: Context?)

    fun release()
}
