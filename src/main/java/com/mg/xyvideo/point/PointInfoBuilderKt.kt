@file:JvmName("PointInfoBuilderKt")

package com.mg.xyvideo.point

import android.app.Activity
import com.mg.xyvideo.module.common.SplashAct

// key: activity name, value: page title
val activityTitleMap = hashMapOf<String, String>(
        SplashAct::class.java.name to "启动页")

/**
 * Gives null when the intent has no "#fromPageTitle" extra; getFromPageTitle in PointInfoBuilder
 * turns that into an empty string.
 */
fun Activity.getFromPageTitle(): String? {
    return this.intent.getStringExtra("#fromPageTitle")
}

/**
 * The key is the exact class name, so an unlisted subclass falls back to its own title.
 * putPageTitle changes the map at runtime, so the same class can give a different result later.
 */
fun Activity.getPageTitle(): String {
    return activityTitleMap[this.javaClass.name] ?: this.title.toString()
}
