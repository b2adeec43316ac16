package com.torsavio.netservice.network.response

/**
 * The servers' envelope: code 200 means success, and data holds the result.
 */
class JBDBaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
