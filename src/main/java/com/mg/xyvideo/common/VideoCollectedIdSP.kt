/*
 * Stores the ids of collected videos as strings in one private preferences set. add and remove
 * build a new set from the stored one rather than editing the set preferences hand back, and save
 * it with apply.
 */
package com.mg.xyvideo.common

import android.content.Context
import com.mg.xyvideo.MyApplication

/**
 * The ids of the videos the user has collected, kept in preferences.
 */
object VideoCollectedIdSP {
    private val prefs
        get() = MyApplication.getInstance().getSharedPreferences("video_collected_ids", Context.MODE_PRIVATE)

    private fun ids(): Set<String> = prefs.getStringSet("ids", emptySet())!!

    /**
     * Adding an id already kept, or removing an absent one, leaves the set as it was.
     */
    @JvmStatic
    fun add(id: Long) = prefs.edit().putStringSet("ids", ids() + id.toString()).apply()

    @JvmStatic
    fun remove(id: Long) = prefs.edit().putStringSet("ids", ids() - id.toString()).apply()

    @JvmStatic
    fun hasCollected(): Boolean = ids().isNotEmpty()
}
