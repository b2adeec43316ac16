package com.mg.xyvideo.common

/**
 * The servers' base URLs. Every host comes from one setting, the system property "xyvideo.host"
 * (this machine by default); the hosts are paths under it.
 */
object AppConfig {
    @JvmStatic
    val host: String
        get() = System.getProperty("xyvideo.host", "http://127.0.0.1:8360/")

    val URL_HOST_TASK: String
        get() = host + "task/"

    val ANOY_USER_ID_HOST: String
        get() = host + "login/"

    val AD_UPDATE_HOST_URL: String
        get() = host + "adstat/"

    val adCollBaseUrl: String
        get() = host + "log/"

    /** The HongYi ad API (its fixed address in CommonService is sent here). */
    val hongYiUrl: String
        get() = host + "hongyi/api/v1"

    val h5BaseUrl: String
        get() = host + "h5"
}
