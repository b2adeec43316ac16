package com.mg.xyvideo.common.ad

import android.view.View
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import java.util.ArrayList

/** A screen of the app that shows ads. */
class AdHostActivity : BaseActivity()

/** The ad list of a position, as the app asks the server for it. */
fun adsOf(position: String): List<ADRec25> =
    RDClient.getService(CommonService::class.java).advertList(position, channelId = "xysp_guanwang", permission = 0)
        .execute().body()!!.data!!

/** Records the listener callbacks an ad request makes, in order. */
class RecordingListener : AdAllListener {
    val calls = ArrayList<String>()
    val unifiedData = ArrayList<Any>()

    override fun onAdShown() { calls += "shown" }
    override fun onAdClicked() { calls += "clicked" }
    override fun onAdClosed() { calls += "closed" }
    override fun loadAdSuccess() { calls += "loaded" }
    override fun loadAdFail(code: String?, msg: String?) { calls += "failed" }
    override fun renderAdSuccess(source: String?) { calls += "rendered" }
    override fun unSupportAdType() { calls += "unsupported" }
    override fun onAdViewsReady(views: ArrayList<View>?) { calls += "views" }
    override fun loadAdSuccessWithNativeUnifiedADData(adData: com.qq.e.ads.nativ.NativeUnifiedADData, source: String?) {
        unifiedData += adData
    }
}
