/*
 * Backs a delegated property with the private "jbd_share_preference" file. A read picks its getter
 * from the default's type, and a write picks its setter from the new value's type.
 */
package com.mg.xyvideo.sputils

import android.content.Context
import com.mg.xyvideo.MyApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in preferences under the given key; the default's type decides how it is stored.
 */
class JBDSharePreferenceUtil<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
    /**
     * Opened on first use, so the application instance must exist by then.
     */
    private val prefs by lazy {
        MyApplication.getInstance().getSharedPreferences("jbd_share_preference", Context.MODE_PRIVATE)
    }

    /**
     * A null default matches none of the checks and is read as a String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        is Float -> prefs.getFloat(key, default)
        else -> prefs.getString(key, default as String?)
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // A null value reaches putString(key, null), which Android treats as removing the key.
        prefs.edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value as String?)
            }
        }.apply()
    }
}
