// Stand-in for wittyneko base library's log extensions.
package com.wittyneko.base.utils

import android.util.Log

fun logD(msg: String) {
    Log.d("logD", msg)
}

fun logcat(msg: String) {
    Log.d("logcat", msg)
}
