/*
 * Provides a lazily created shared Gson instance and shortcut getters for the SharedBaseInfo and
 * MyApplication singletons.
 */
package com.mg.global

import com.google.gson.Gson
import com.mg.xyvideo.MyApplication

/**
 * Gson
 */
val GSON: Gson by lazy { Gson() }


fun getSharedBaseInfo():SharedBaseInfo{
    return SharedBaseInfo.getInstance()
}


fun getApplication():MyApplication{
    return MyApplication.getInstance()
}
