package com.mg.extenstions

/** The empty string, as String.empty(). */
fun String.Companion.empty(): String = ""
