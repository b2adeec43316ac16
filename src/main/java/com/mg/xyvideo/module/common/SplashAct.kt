package com.mg.xyvideo.module.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.global.ADName
import com.mg.global.GSON
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.main.data.MainTabListRec
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.RequestCallBack
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.DeviceUtil
import retrofit2.Call
import retrofit2.Response

/**
 * 启动页: the launcher. It preloads the bottom tabs, the home channels, the splash ads, the home
 * video ads, the A/B groups and whether the device is new, then opens the main screen (which
 * closes the splash).
 * Opened with from=true on the way back from the background, it shows the splash ad and closes.
 */
class SplashAct : BaseActivity() {
    private var loading = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (intent.getBooleanExtra("from", false)) {
            showSplashAd(SharedBaseInfo.getInstance().splashAd)
        } else {
            preload()
        }
    }

    /**
     * Shows the first of [ads] through the ad SDK, the next one when it fails; the splash closes
     * when the ad closes or is skipped, or at once with none left.
     */
    private fun showSplashAd(ads: List<ADRec25>) {
        val ad = ads.firstOrNull() ?: return finish()
        findViewById<TextView>(R.id.tv_skip).apply {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }
        AdAllHelper.requestAd(this, ad, findViewById(R.id.fl_splash_ad), null, object : AdAllListener {
            override fun onAdClosed() = finish()

            override fun loadAdFail(errorMsg: String?, adType: String?) = showSplashAd(ads.drop(1))

            override fun unSupportAdType() = showSplashAd(ads.drop(1))
        }, arrayOf("g_open_screen", "c_open_screen", "baidu_splash"))
    }

    private fun preload() {
        val api = RDClient.getService(CommonService::class.java)
        val channel = AndroidUtils.getMarketId(this)
        val deviceId = DeviceUtil.getNewDeviceId(this)
        val info = SharedBaseInfo.getInstance()
        load(api.getTabInfo(channel, deviceId, packageName, DeviceUtil.getVersionName(this))) {
            info.mainTabListRec = MainTabListRec().apply { setmMainTabRec(MyApplication.filterTabs(it)) }
        }
        load(api.getFirstVideosCatListV8(channel, DeviceUtil.getVersionName(this), info.localTeensModelSwitch)) { cats ->
            val excluded = cats.excludeCatIds.orEmpty().split(",")
            if (info.userChannel.isEmpty()) {
                // As the home's first request() stores it: "推荐" (id 0) first.
                info.setUserChannel(GSON.toJson(listOf(VideoCatBean(0, "推荐", "1")) + cats.firstVideosCatList.filter { it.state != "2" && it.id.toString() !in excluded }))
            }
            info.setHasLoadChannelFromSplash(true)
        }
        load(api.advertList(ADName.splash, channelId = channel, permission = AndroidUtils.getDeviceFlag(this, true))) {
            info.splashAd = it
            MainActivity.setSplashAdList(it)
        }
        load(api.getAdversByPositionTypes(ADName.homeVideoAd, channelId = channel, permission = AndroidUtils.getDeviceFlag(this, true), appVersion = DeviceUtil.getVersionName(this))) {
            info.setHomeVideoAdInfo(GSON.toJson(it.homeVideoAd))
        }
        load(api.findABUserInfo(channel, deviceId)) { info.userABInfo = it }
        load(api.checkIsNew(deviceId)) { info.setNewUser(it == 1) }
    }

    /** Runs [call]; when the last preload is answered (or has failed) the main screen opens. */
    private fun <T> load(call: Call<HttpResult<T>>, done: (T) -> Unit) {
        loading++
        call.enqueue(object : RequestCallBack<HttpResult<T>>() {
            override fun onSuccess(call: Call<HttpResult<T>>, response: Response<HttpResult<T>>) {
                response.body()?.data?.let(done)
                loaded()
            }

            override fun onFailure(call: Call<HttpResult<T>>, t: Throwable) {
                super.onFailure(call, t)
                loaded()
            }
        })
    }

    private fun loaded() {
        if (--loading == 0 && !isFinishing) startActivity(MainActivity.newIntent(this))
    }
}
