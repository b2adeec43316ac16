/*
 * Builds unexecuted Retrofit calls for the home video list endpoints, and places an ad entry into
 * a loaded video list. Each call gets CommonService from RDClient and fills in client details that
 * callers do not pass in. These details are the market id, the version name and device flags read
 * through MyApplication's context, plus the user id from UserInfoStore. Callers decide when to run
 * the returned Call.
 */
package com.mg.xyvideo.module.home.viewModel

import com.erongdu.wireless.network.entity.HttpResult
import com.mg.global.ADName
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.module.home.data.FirstVideosListBean
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.DeviceUtil
import retrofit2.Call

class HomeVideoModel {
    /**
     * The teens variant sends only the market id, the version name and the user id, with the id
     * converted to text by a string template.
     */
    fun getFirstVideoListThreeTeensCall(): Call<HttpResult<FirstVideosListBean>> = RDClient.getService(CommonService::class.java)
            .getFirstVideoListThreeTeens(AndroidUtils.getMarketId(MyApplication.getInstance().context),
                    DeviceUtil.getVersionName(MyApplication.getInstance().context), "${UserInfoStore.id}")

    /**
     * The caller's category, user, position, duty and last-category values are forwarded. Two
     * fixed "2" arguments and the device flag are sent with them.
     */
    fun getFirstVideoListThreeCall(catId: String, userId: String, positionType: String,
                                   mobileType: String, videoDuty: String, lastCatId: String):
            Call<HttpResult<FirstVideosListBean>> = RDClient.getService(CommonService::class.java)
            .getFirstVideoListThree(catId, userId, positionType, "2", "2",
                    AndroidUtils.getMarketId(MyApplication.getInstance().context), videoDuty, lastCatId,
                    DeviceUtil.getVersionName(MyApplication.getInstance().context), AndroidUtils.getDeviceFlag(MyApplication.getInstance().context, true))

    fun getFirstVideoListTwoTeensCall(videoCatBean: VideoCatBean): Call<HttpResult<FirstVideosListBean>> = RDClient.getService(CommonService::class.java)
            .getFirstVideoListTwoTeens(AndroidUtils.getMarketId(MyApplication.getInstance().context),
                    DeviceUtil.getVersionName(MyApplication.getInstance().context),
                    UserInfoStore.id.toString(),
                    videoCatBean.id.toString())

    /**
     * Unlike the teens variant, this one also sends a device id from getNewDeviceId and the ad
     * position from ADName.
     */
    fun getFirstVideoListTwoCall(videoCatBean: VideoCatBean): Call<HttpResult<FirstVideosListBean>> = RDClient.getService(CommonService::class.java)
            .getFirstVideoListTwo(videoCatBean.id.toString(),
                    DeviceUtil.getNewDeviceId(MyApplication.getInstance().context),
                    UserInfoStore.id.toString(),
                    "2", ADName.getAdPosition(), "2",
                    AndroidUtils.getMarketId(MyApplication.getInstance().context), AndroidUtils.getDeviceFlag(MyApplication.getInstance().context, true))

    // targetPos is 1-based; the resulting index is clamped so it never goes below 0
    fun insertAd2ProperPosition(targetPos: Int, listData: ArrayList<VideoBean>, adBean: VideoBean) {
        var targetPos = targetPos
        // A position past the end becomes an append. With 3 items and targetPos 10, it becomes 4,
        // so the ad is inserted at index 3.
        if (targetPos - 1 > listData.size) {
            targetPos = listData.size + 1
        }
        // A targetPos of 0 or a negative value becomes 1, so the ad goes to the head of the list.
        if (targetPos - 1 < 0) {
            targetPos = 1
        }
        listData.add(targetPos - 1, adBean)
    }

}
