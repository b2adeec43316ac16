package com.mg.xyvideo.event

import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.share.dataModel.ShareInfo
import com.umeng.socialize.UMShareListener

/**
 * A share of [videoBean] to [platform] ("wechat", "moment", "qq" or "zone") chosen in the share
 * sheet opened from [source]; [shareExtra] hears the WeChat share's result.
 */
class PostShareVideoList(
    val platform: String?,
    val shareInfo: ShareInfo,
    val videoBean: VideoBean,
    val source: String,
    val shareExtra: UMShareListener? = null
)
