package com.mg.xyvideo.adviewmodel.bean

import com.google.gson.Gson

fun Any?.toJson(): String = Gson().toJson(this)
