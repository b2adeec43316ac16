package com.torsavio.logcat.formatter

/**
 * Turns an event and its params into the text a logger writes.
 */
interface Formatter {
    fun format(eventName: String, params: Map<String, String>): String?
}
