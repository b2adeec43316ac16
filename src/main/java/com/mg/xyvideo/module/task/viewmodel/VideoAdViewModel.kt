/*
 * Requests the ad list for a placement name, then tries each returned ADRec25 in order through
 * AdAllHelper until one reaches its close callback. Failure at any stage, whether a network error,
 * an empty list or every entry failing, shows a toast and posts false with the caller's extra.
 * isLoading and loadTime together block a new load while one started under ten seconds ago is
 * pending, and the forever observer on playAdVideo releases that block whenever any result is
 * posted.
 */
package com.mg.xyvideo.module.task.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.erongdu.wireless.tools.utils.ToastUtil
import com.torsavio.netservice.network.JBDNetWorkManager
import com.torsavio.netservice.network.response.JBDResponseTransformer
import com.mg.arch.addDisposable
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.task.data.AdVideoBean
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.UIUtils
import loan.lifecycle.BaseViewModel
import loan.util.hl_log.ViseLog

/**
 * Loads and plays a rewarded video; each attempt ends by posting one AdVideoBean to playAdVideo,
 * with true only after the ad is closed.
 */
class VideoAdViewModel: BaseViewModel() {
    /**
     * Start time in milliseconds of the last accepted load, compared against the ten-second
     * window.
     */
    var loadTime: Long = 0
    var isLoading = false
    val playAdVideo: MutableLiveData<AdVideoBean> = MutableLiveData<AdVideoBean>()


    /**
     * Ad types this caller accepts; entries outside them come back through unSupportAdType and are
     * skipped.
     */
    private val SUPPORT_AD_TYPES = arrayOf(
        "g_inspire_video",
        "c_inspire_video",
        "k_inspire_video"
    )

    init {
        // Any posted value, true or false, clears isLoading, so each terminal setValue below also
        // ends the guard.
        playAdVideo.observeForever {
            isLoading = false
        }
    }

    /**
     * 激励视频
     *
     * @param context
     * @param adName
     */
    fun loadIncentiveVideo(context: BaseActivity, adName: String, extra: Any? = null) {
        // A call is dropped only while loading and within 10 s of loadTime, e.g. a pending load
        // started at t=0 blocks a call at 9.9 s, while a call at 10 s starts a new load and resets
        // loadTime.
        if (isLoading) { //如果正在加载，并且时间还没超过10s，不给加载
            if (System.currentTimeMillis() - loadTime < 10000) {
                return
            }
        }
        loadTime = System.currentTimeMillis()
        //发起加载广告的信息接口
        isLoading = true
        addDisposable(
            JBDNetWorkManager.getService(CommonService::class.java)
                .advertList2(
                    adName,
                    channelId = AndroidUtils.getMarketId(context),
                    permission = AndroidUtils.getDeviceFlag(context, true)
                )
                .compose(JBDResponseTransformer.handleResult<List<ADRec25>>())
                .subscribe({ list: List<ADRec25>? ->
                    if (!list.isNullOrEmpty()) {
                        // Begins the fallback chain at the first entry.
                        startIncentiveVideo(context, list, 0, extra)
                    } else {
                        ToastUtil.show("暂无视频")
                        playAdVideo.setValue(AdVideoBean(false, extra))
                    }
                }) {
                    ToastUtil.show("网络异常")
                    playAdVideo.setValue(AdVideoBean(false, extra))
                }, context
        )
    }

    private fun startIncentiveVideo(context: Context, list: List<ADRec25>, index: Int, extra: Any?) {
        // Reached once every entry has failed, e.g. with 2 entries a failure at index 1 calls in
        // with index 2 and posts false.
        if (list.size <= index) {
            ToastUtil.show("网络异常")
            playAdVideo.setValue(AdVideoBean(false, extra))
            return
        }
        val rec = list[index]
        AdAllHelper.requestAd(
            context,
            rec,
            null,
            null,
            object : AdAllListener {
                override fun onAdClosed() {
                    ViseLog.d("播放完成")
                    // The only path that posts true, and it fires on close rather than on load.
                    playAdVideo.setValue(AdVideoBean(true, extra))
                }


                // Unsupported type, load failure and render failure all move on to the next entry
                // with the same extra.
                override fun unSupportAdType() {
                    startIncentiveVideo(context, list, index + 1, extra)
                }

                override fun loadAdFail(
                    errorMsg: String,
                    adType: String
                ) {
                    startIncentiveVideo(context, list, index + 1, extra)
                }

                override fun renderAdFail(
                    errorMsg: String,
                    adType: String
                ) {
                    startIncentiveVideo(context, list, index + 1, extra)
                }
            }, SUPPORT_AD_TYPES, null, null, null, UIUtils.getScreenWidth(context), 0f,
            null
        )
    }
}
