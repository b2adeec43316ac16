/*
 * Supplies event id strings and sends tracking reports to the server through the CommonService
 * from RDClient. reportAction, reportAdFail and reportPush each take a BuryingPointSub and set its
 * actionId. They overwrite its device, user and app fields and then enqueue the request without
 * waiting. The three differ in the extra fields they set, the endpoint and the callback. The ad
 * exposure methods send position and ad ids to AppConfig.AD_UPDATE_HOST_URL instead of a
 * BuryingPointSub. No state is kept between calls apart from the public fields.
 */
package com.mg.xyvideo.utils.statistics

import android.os.Build

import com.erongdu.wireless.tools.utils.ContextHolder
import com.mg.phonecall.utils.statistics.BuryingPointSub
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdCSJHelper
import com.mg.xyvideo.common.ad.helper.AdGDTHelper
import com.mg.xyvideo.common.ad.helper.AdKsHelper
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.DeviceUtil
import com.wittyneko.base.utils.logD

//埋点id
object BuryingPoint {

    @JvmField var collectionClick: String = "collection_click"//收藏
    @JvmField var viewModeOff: String = "viewmode_off"
    @JvmField var viewMode: String = "view_mode"
    @JvmField var taskPageView: String = "task_pageview"//任务页面
    @JvmField var taskClick: String = "task_click"
    @JvmField var appStart: String = "App_start"
    @JvmField var appEnd: String = "App_end"
    @JvmField var iconClick: String = "Icon_click"

    //首页页面
    @JvmField var indexPage: String = "xy_index"
    //分类页面
    @JvmField var categoryPage: String = "xy_category"
    //电影详情
    @JvmField var videoDetail: String = "xy_video_detail"
    @JvmField var albumClick: String = "xy_album_click"
    //点赞
    @JvmField var videoPraise: String = "xy_video_praise"
    //收藏
    @JvmField var videoCollect: String = "xy_video_collect"
    //不喜欢
    @JvmField var videoUnlike: String = "xy_video_unlike"
    //评论发布
    @JvmField var videoComment: String = "xy_video_comment"

    //小视频播放
    @JvmField var smallVideoPlay: String = "smallv_play"//小视频播放
     //小视频点赞
    @JvmField var smallVideoPraise: String = "smallv_praise"//小视频点赞
    //小视频收藏
    @JvmField var smallVideoCollect: String = "smallv_collect"//小视频收藏
    //小视频不喜欢
    @JvmField var smallVideoUnlike: String = "smallv_unlike"//小视频不喜欢
    //小视频评论发布
    @JvmField var smallVideoComment: String = "smallv_comment"//小视频评论发布

    //分享点击
    @JvmField var shareClick: String = "share_click"
    //再来一集
    @JvmField var playAgain: String = "play_again"
    //分享方式
    @JvmField var shareWay: String = "share_way"
    //电影播放完成
    @JvmField var videoPlayOver: String = "xy_video_playover"
    /**
     * Unlike its neighbours, this id is a val and cannot be reassigned.
     */
    @JvmField val videoUpload = "xy_video_upload"
    //广告位曝光
    @JvmField var adZoneShow: String = "ad_zone_show"
    //推送点击
    @JvmField var pushClick: String = "push_click"

    @JvmField var pushDetail: String = "push_Detail"

    //广告位点击
    @JvmField var adZoneClick: String = "ad_zone_click"
    @JvmField var popClick: String = "pop_click"



    /**
     *
     *上传用户上报行为
     *
     * @param ac  上报事件的ID,就是埋点的
     * */
    fun reportAction(sub: BuryingPointSub, ac: String) {
        // Every field set below replaces whatever the caller put in sub, so callers fill in only
        // the event-specific fields; mobileType and appType are fixed strings in every report.
        sub.actionId = ac
        sub.imei = DeviceInfoUtils.getImei(MyApplication.instance.context, true)
        sub.channelId = AndroidUtils.getChannel(ContextHolder.getContext())
        sub.userId = UserInfoStore.id.toString()
        sub.deviceId = DeviceUtil.getDeviceId(ContextHolder.getContext())
        sub.appVersion = DeviceUtil.getVersionName(ContextHolder.getContext())
        sub.osVersion = Build.VERSION.RELEASE
        sub.systemVersion = "android"
        sub.phone = UserInfoStore.loginName
        sub.appPackage = AndroidUtils.getPackageName(ContextHolder.getContext())
        sub.mobileType = "2"
        sub.appType = "jssp"
        // The ad SDK versions are sent with every general action report, not only with ad events.
        sub.csjSdkVersion = AdCSJHelper.CSJ_SDK_VERSION
        sub.gdtSdkVersion = AdGDTHelper.VERSION
        sub.ksSdkVersion = AdKsHelper.KS_SDK_VERSION

        // enqueue sends the request asynchronously, so reportAction returns before it finishes,
        // and the outcome goes to BuryingPointInsertCallback, not to the caller.
        RDClient.getService(CommonService::class.java)
            .buryingPoint(sub)
            .enqueue(BuryingPointInsertCallback(false))
    }


    /**
     * Fills sub like reportAction, and also stamps appTime with the current epoch milliseconds and
     * sets sdk from AdAllHelper for sub.platKey, so the caller sets platKey first; the record goes
     * to saveAdvertisementError.
     */
    fun reportAdFail(sub: BuryingPointSub, ac: String) {
        sub.actionId = ac
        sub.imei = DeviceInfoUtils.getImei(MyApplication.instance.context, true)
        sub.channelId = AndroidUtils.getChannel(ContextHolder.getContext())
        sub.userId = UserInfoStore.id.toString()
        sub.deviceId = DeviceUtil.getDeviceId(ContextHolder.getContext())
        sub.appVersion = DeviceUtil.getVersionName(ContextHolder.getContext())
        sub.osVersion = Build.VERSION.RELEASE
        sub.systemVersion = "android"
        sub.phone = UserInfoStore.loginName
        sub.appPackage = AndroidUtils.getPackageName(ContextHolder.getContext())
        sub.mobileType = "2"
        sub.appType = "jssp"
        sub.csjSdkVersion = AdCSJHelper.CSJ_SDK_VERSION
        sub.gdtSdkVersion = AdGDTHelper.VERSION
        sub.appTime = System.currentTimeMillis()
        sub.sdk = AdAllHelper.getSdkVersion(sub.platKey)
        logD("广告加载失败===------- appTime==========  " + sub.appTime)
        RDClient.getService(CommonService::class.java)
            .saveAdvertisementError(sub)
            .enqueue(BuryingPointInsertAdFailCallback(false))
    }


    /**
     * Sends one exposure or click record for a single ad; positionId, id and adId are
     * force-unwrapped, so a null in any of them throws NullPointerException before any request is
     * made, while a missing groupId is sent as "1".
     */
    fun reportAdExposureAndClick(showType: String, adType: String, adRec25: ADRec25) {

        RDClient.getService(CommonService::class.java)
            .calculateAdProbability(
                AppConfig.AD_UPDATE_HOST_URL,
                showType,
                adType,
                DeviceUtil.getDeviceId(ContextHolder.getContext()),
                adRec25.positionId!!,
                adRec25.id!!,
                adRec25.groupId ?: "1",
                adRec25.adId!!
            )
            .enqueue(BuryingPointInsertAdExposureAndClickCallback())
    }


    /**
     *自有广告展示数计数
     */
    fun reportAdExposures(list: MutableList<ADRec25>) {
        // Counts the entries that isBelongToMyAD accepts and sends one total; an empty list, or
        // one with no such entry, sends nothing.
        if (list.isEmpty()) return
        var id = ""
        var count = 0
        list.forEach { rec ->
            if (rec.isBelongToMyAD(rec.adType!!)) {
                // id keeps only the last matching positionId, so matches from different positions
                // are all counted under the last one. For example, entries A (own, p1), B (not
                // own) and C (own, p2) give reportAdShowCount("p2", "2").
                id = rec.positionId ?: ""
                count += 1
            }
        }
        if (count > 0) {
            reportAdShowCount(id, count.toString())
        }
    }

    /**
     * Sends only the position id and the count as reqNum; the other parameters of
     * calculateAdProbability keep their default values.
     */
    private fun reportAdShowCount(positionId: String, value: String) {
        RDClient.getService(CommonService::class.java)
            .calculateAdProbability(AppConfig.AD_UPDATE_HOST_URL, adPositionId = positionId, reqNum = value)
            .enqueue(BuryingPointInsertAdExposureAndClickCallback())
    }


    fun reportAdShowEvent(showType: String, adRec: ADRec25) {
    }

    // 上报消息推送
    fun reportPush(sub: BuryingPointSub, ac: String) {
        // Unlike reportAction, imei comes from ConstHelper.getImei() and no ad SDK versions are
        // set; the record goes to savePushBuryingPoint.
        sub.actionId = ac
        sub.imei = ConstHelper.getImei()
        sub.channelId = AndroidUtils.getChannel(ContextHolder.getContext())
        sub.userId = UserInfoStore.id.toString()
        sub.deviceId = DeviceUtil.getDeviceId(ContextHolder.getContext())
        sub.appVersion = DeviceUtil.getVersionName(ContextHolder.getContext())
        sub.osVersion = Build.VERSION.RELEASE
        sub.systemVersion = "android"
        sub.phone = UserInfoStore.loginName
        sub.appPackage = AndroidUtils.getPackageName(ContextHolder.getContext())
        sub.mobileType = "2"
        sub.appType = "jssp"
        RDClient.getService(CommonService::class.java)
            .savePushBuryingPoint(sub)
            .enqueue(BuryingPointInsertPushCallback(false))
    }

    var sourceTag: String? = null
}
