package com.torsavio.netservice.bean

/**
 * The unwrapped data of a successful response.
 */
class JBDResponseWrapBean<T>(private val data: T) {
    fun get(): T = data
}
