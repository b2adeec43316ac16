package com.mg.global

/**
 * The ad positions the app requests ads for. Their position names are not given in this code, so
 * each takes its member's own name; the server's ad catalogue is keyed by these values.
 */
object ADName {
    const val homeVideoListBanner = "homeVideoListBanner"
    const val smallVideoDetail = "smallVideoDetail"
    const val firstVideoDetail = "firstVideoDetail"
    const val albumList = "albumList"
    const val albumDetail = "albumDetail"
    val tablePlaqueAd = "tablePlaqueAd"
    val homeTopAd = "homeTopAd"
    val taskDoubleGoldVideo = "taskDoubleGoldVideo"
    val supplySignVideoAd = "supplySignVideoAd"
    val doubleGoldVideoAd = "doubleGoldVideoAd"
    val videoDetail = "videoDetail"
    val splash = "splash"
    val homeVideoAd = "homeVideoAd"
    val exit = "exit"
    val lockScreen = "lockScreen"

    fun getAdDialogPosition() = "getAdDialogPosition"

    fun getAdPosition() = "getAdPosition"

    fun taskVideoAdName() = "taskVideoAdName"

    fun doubleGoldAdName() = "doubleGoldAdName"
}
