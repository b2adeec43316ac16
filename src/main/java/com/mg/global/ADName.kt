package com.mg.global

/**
 * The ad positions the app requests ads for.
 */
object ADName {
    const val homeVideoListBanner = "homeVideoListBanner"
    const val smallVideoDetail = "smallVideoDetail"
    const val firstVideoDetail = "firstVideoDetail"
    const val albumList = "albumList"
    const val albumDetail = "albumDetail"
}
