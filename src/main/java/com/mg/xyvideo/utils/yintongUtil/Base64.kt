package com.mg.xyvideo.utils.yintongUtil

object Base64 {
    /** Standard Base64 on one line (used for header values). */
    @JvmStatic
    fun encode(bytes: ByteArray): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
}
