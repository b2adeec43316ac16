package com.mg.xyvideo.module.common.data

/** One ad of an ad position, as the ad list endpoints return it. */
class ADRec25(
    var positionType: String? = null,
    var adapterPosition: String = "",
    var adId: String? = null,
    var plat: String? = null,
    var sdkVersion: String = "",
    var adType: String? = null,
    var render: String? = null,
    var ladderPrice: String? = null,
    var adMapKey: String? = null,
    var title: String? = null,
    var ad_error: String? = null,
    var failureCode: String? = null,
    var failureMessage: String? = null,
    var autoCloseInsertedAdAfterTimes: Int = 0,
    var maxShowNum: Int? = null,
    var firstLoadPosition: String? = null,
    var secondLoadPosition: String? = null,
    var positionId: String? = null,
    var id: String? = null,
    var groupId: String? = null
) {
    /** Own ads ("98_creativity") are served by the app, not by an ad SDK. */
    fun isBelongToMyAD(adType: String): Boolean = adType == "98_creativity"
}
