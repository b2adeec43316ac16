package com.mg.xyvideo.module.share

import android.app.Activity
import com.mg.xyvideo.module.share.dataModel.ShareInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * Shares a video's page, with its title, text and thumbnail, through Umeng share.
 */
object UmengShare {

    fun shareToQQ(activity: Activity, title: String, content: String, imgUrl: String, url: String) =
        share(activity, SHARE_MEDIA.QQ, title, content, imgUrl, url, null)

    fun shareToQZone(activity: Activity, title: String, content: String, imgUrl: String, url: String) =
        share(activity, SHARE_MEDIA.QZONE, title, content, imgUrl, url, null)

    fun shareToMoment(activity: Activity, title: String, content: String, imgUrl: String, url: String) =
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, imgUrl, url, null)

    fun shareToWechat(activity: Activity, info: ShareInfo, listener: UMShareListener?) =
        share(activity, SHARE_MEDIA.WEIXIN, info.shareTitle, info.shareContent, info.imgUrl, info.shareUrl, listener)

    private fun share(
        activity: Activity, platform: SHARE_MEDIA, title: String, content: String, imgUrl: String, url: String,
        listener: UMShareListener?
    ) {
        val web = UMWeb(url)
        web.title = title
        web.description = content
        web.setThumb(UMImage(activity, imgUrl))
        ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share()
    }
}
