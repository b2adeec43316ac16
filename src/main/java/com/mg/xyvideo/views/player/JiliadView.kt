/*
 * Decodes a list of ad positions from the JSON in SharedBaseInfo.homeVideoAdInfo and asks
 * AdAllHelper for an ad from the first one. An unsupported type, a load failure or a render
 * failure moves on to the next position. Running past the end calls onAdPlayComplainCancel. An ad
 * that shows sends complainAd(true), and its close sends onAdPlayComplain.
 */
package com.mg.xyvideo.views.player

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.utils.UIUtils

/**
 * Plays a rewarded video of the home video ad positions (SharedBaseInfo.homeVideoAdInfo), trying
 * them in turn; the listener hears whether it was watched to its close or given up.
 */
class JiliadView(private val activity: Activity) {
    private var listener: OnAdPlayComplainListener? = null

    fun setOnAdPlayComplainListener(listener: OnAdPlayComplainListener) {
        this.listener = listener
    }

    fun showAd() {
        // Bad JSON or a null result gives an empty list, so showAd then goes straight to the
        // cancel callback.
        val list: List<ADRec25> = try {
            Gson().fromJson(SharedBaseInfo.instance.homeVideoAdInfo, object : TypeToken<List<ADRec25>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        play(list, 0)
    }

    private fun play(list: List<ADRec25>, index: Int) {
        // This also covers the empty list. With two positions that both fail, index goes 0, 1, 2,
        // and 2 ends here.
        if (index >= list.size) {
            listener?.onAdPlayComplainCancel()
            return
        }
        AdAllHelper.requestAd(activity, list[index], null, null, object : AdAllListener {
            override fun onAdShown() {
                listener?.complainAd(true)
            }

            override fun onAdClosed() {
                listener?.onAdPlayComplain()
            }

            // Each failure callback starts the next request, so the positions are tried one after
            // another through the callbacks.
            override fun unSupportAdType() = play(list, index + 1)

            override fun loadAdFail(errorMsg: String?, adType: String?) = play(list, index + 1)

            override fun renderAdFail(code: String?, msg: String?) = play(list, index + 1)
        }, arrayOf("g_inspire_video", "c_inspire_video", "k_inspire_video"), null, null, null, UIUtils.getScreenWidth(activity), 0f)
    }

    companion object {
        /** Whether the video's rewarded ad has been watched (kept in preferences). */
        @JvmStatic
        fun isRewarded(context: Context, videoId: String): Boolean =
            context.getSharedPreferences("jiliad_rewarded", Context.MODE_PRIVATE).getBoolean(videoId, false)
    }
}
