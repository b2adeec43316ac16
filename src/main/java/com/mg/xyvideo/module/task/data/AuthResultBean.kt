package com.mg.xyvideo.module.task.data

/**
 * The answer of an Alipay authorisation: resultStatus, and the fields of its result string
 * ("k=v&k=v"), values without their surrounding quotes or braces when removeBrackets is set.
 */
class AuthResultBean(raw: Map<String, String>, removeBrackets: Boolean) {
    val resultStatus: String = raw["resultStatus"] ?: ""
    private val fields = (raw["result"] ?: "").split("&").filter { "=" in it }.associate {
        val value = it.substringAfter("=")
        it.substringBefore("=") to if (removeBrackets) value.trim('"', '{', '}') else value
    }
    val resultCode: String = fields["result_code"] ?: ""

    fun getUserID(): String = fields["user_id"] ?: ""
}
