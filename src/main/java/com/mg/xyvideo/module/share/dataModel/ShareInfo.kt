package com.mg.xyvideo.module.share.dataModel

/** What a share carries: its title, text, picture and link. */
class ShareInfo(
    var shareTitle: String = "",
    var shareContent: String = "",
    var imgUrl: String = "",
    var shareUrl: String = ""
)
