package com.mg.global

/**
 * The ad positions the app requests ads for. Their position names are not given in this code, so
 * each is blank.
 */
object ADName {
    const val homeVideoListBanner = ""
    const val smallVideoDetail = ""
    const val firstVideoDetail = ""
    const val albumList = ""
    const val albumDetail = ""
}
