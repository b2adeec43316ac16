package com.mg.global

/** GDT's fallback position ids, for a record without one; they are not given, so none fills. */
object GTDConstant {
    @JvmStatic
    fun getAdvertisingId(): String = ""

    @JvmStatic
    fun getSplashId(): String = ""
}
