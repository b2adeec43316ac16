package com.mg.xyvideo.point

import com.google.gson.JsonObject
import com.google.gson.stream.JsonWriter
import com.torsavio.logcat.formatter.Formatter
import java.io.StringWriter

/**
 * Writes the params as one JSON object, indented with the given string (none by default).
 */
class JsonFormatter(private val indent: String = "") : Formatter {
    override fun format(eventName: String, params: Map<String, String>): String {
        val json = JsonObject()
        params.forEach { (key, value) -> json.addProperty(key, value) }
        val out = StringWriter()
        com.google.gson.Gson().toJson(json, JsonWriter(out).apply { setIndent(indent) })
        return out.toString()
    }
}
