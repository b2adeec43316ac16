package com.mg.xyvideo.event

import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.share.dataModel.ShareInfo

/**
 * A video of a list is to be shared on [platform] ("qq", "zone", "wechat" or "moment");
 * [shareExtra] is the WeChat share's extra text, [source] where the share started.
 */
class PostShareVideoList(
    val platform: String?,
    val shareInfo: ShareInfo,
    val shareExtra: String?,
    val videoBean: VideoBean,
    val source: String
)
