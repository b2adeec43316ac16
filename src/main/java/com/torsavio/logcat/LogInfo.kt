package com.torsavio.logcat

/**
 * One stored row of the log_info table (see du98/Database.kt). An id of 0 means not yet stored.
 */
data class LogInfo(
    val id: Long,
    val type: Int,
    val msg: String,
    val content: String,
    val dateTime: Long,
    val app: String?,
    val thread: Long?
)
