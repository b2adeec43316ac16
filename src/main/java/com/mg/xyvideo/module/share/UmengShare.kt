/*
 * Builds a UMWeb link card from a title, a description, a thumbnail URL and a target URL, and
 * hands it to a Umeng ShareAction for one platform. Each public method only picks the SHARE_MEDIA
 * value, and shareToWechat reads its four fields from a ShareInfo.
 */
package com.mg.xyvideo.module.share

import android.app.Activity
import com.mg.xyvideo.module.share.dataModel.ShareInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * Shares a web link with its title, text and picture on QQ, QQ zone, WeChat or WeChat moments.
 */
object UmengShare {

    fun shareToQQ(activity: Activity, title: String, content: String, imgUrl: String, url: String) =
        share(activity, SHARE_MEDIA.QQ, title, content, imgUrl, url)

    fun shareToQZone(activity: Activity, title: String, content: String, imgUrl: String, url: String) =
        share(activity, SHARE_MEDIA.QZONE, title, content, imgUrl, url)

    fun shareToMoment(activity: Activity, title: String, content: String, imgUrl: String, url: String) =
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, imgUrl, url)

    /** [extra], when given, is added to the text. */
    fun shareToWechat(activity: Activity, info: ShareInfo, extra: String?) =
        share(activity, SHARE_MEDIA.WEIXIN, info.shareTitle, info.shareContent + (extra ?: ""), info.imgUrl, info.shareUrl)

    /**
     * The share starts from the given activity, and no callback is set, so the outcome of the
     * share is not reported back to the caller.
     */
    private fun share(activity: Activity, platform: SHARE_MEDIA, title: String, content: String, imgUrl: String, url: String) {
        val web = UMWeb(url)
        web.setTitle(title)
        web.setDescription(content)
        web.setThumb(UMImage(activity, imgUrl))
        ShareAction(activity).setPlatform(platform).withMedia(web).share()
    }
}
