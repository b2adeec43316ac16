package com.mg.xyvideo.module.share.dataModel

/**
 * What a share of a video shows: title, text, thumbnail and the link to the video's page.
 */
class ShareInfo(
    val shareTitle: String = "",
    val shareContent: String = "",
    val imgUrl: String = "",
    val shareUrl: String = ""
)
