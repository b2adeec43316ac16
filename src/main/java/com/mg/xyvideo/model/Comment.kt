package com.mg.xyvideo.model

/** A comment or a reply under a video, as the comment queries return it; createTime is in ms. */
class Comment {
    var id: Long = 0
    var content: String? = null
    var fromNickname: String? = null
    var isHasLike: Boolean = false
    var likeNum: Int = 0
    var createTime: Long = 0
    var replyNum: Int = 0
}
