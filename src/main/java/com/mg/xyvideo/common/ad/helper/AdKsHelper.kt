/*
 * Loads Kuaishou ads through the SDK's load manager and turns each callback into an AdBuryReport
 * step plus the matching AdAllListener call. Every request is built by scene and asks for one ad.
 * Each loader keeps only the first ad in the answer and treats an empty answer as failure -100.
 * Feed-style ads go through loadFeed, which reports the load and then hands the ad to a show step
 * for its kind. Self-rendered and template ads share one interaction listener for exposure, clicks
 * and dislikes.
 */
package com.mg.xyvideo.common.ad.helper

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

/**
 * 快手 (Kuaishou) ads: rewarded video, feed ads (template or self-rendered) and draw ads, reported
 * like the other helpers' (0 fail, 1 loaded, 3 rendered, 5 exposure, 6 click).
 */
object AdKsHelper {
    const val KS_SDK_VERSION = "1.0.0"

    fun getKsSdkVersion(): String = KsAdSDK.getSDKVersion()

    /** Kuaishou position ids are numbers; one that is not stands for no position. */
    private fun scene(rec: ADRec25) = KsScene.Builder(rec.adId?.toLongOrNull() ?: 0L).adNum(1).build()

    /**
     * failureCode, failureMessage and ad_error are set before step 0 is reported; for example, the
     * empty answer gives code "-100" and an ad_error of the message, a space and -100.
     */
    private fun fail(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo, code: Int, msg: String?) {
        rec.failureCode = code.toString()
        rec.failureMessage = msg
        rec.ad_error = "$msg $code"
        AdBuryReport.report(context, 0, rec, batchInfo = batchInfo)
        listener?.loadAdFail(msg, rec.adType)
    }

    /**
     * A fresh listener is built for each ad, bound to that ad's record and batch; a dislike is
     * passed on without any report.
     */
    private fun interaction(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo) =
        object : KsFeedAd.AdInteractionListener {
            override fun onAdClicked() {
                AdBuryReport.report(context, 6, rec, batchInfo = batchInfo)
                listener?.onAdClicked()
            }

            override fun onAdShow() {
                AdBuryReport.report(context, 5, rec, batchInfo = batchInfo)
                listener?.onAdShown()
            }

            override fun onDislikeClicked() {
                listener?.dislike()
            }
        }

    private fun loadFeed(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo, show: (KsFeedAd) -> Unit) {
        KsAdSDK.getLoadManager().loadFeedAd(scene(rec), object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, msg: String?) = fail(context, rec, listener, batchInfo, code, msg)

            override fun onFeedAdLoad(ads: List<KsFeedAd>?) {
                // A null or empty list counts as a failure instead of stopping silently.
                val ad = ads?.firstOrNull() ?: return fail(context, rec, listener, batchInfo, -100, "快手没有广告数据返回")
                AdBuryReport.report(context, 1, rec, batchInfo = batchInfo)
                listener?.loadAdSuccess()
                // show runs only after step 1 and loadAdSuccess, so render reports follow the load
                // report.
                show(ad)
            }
        })
    }

    /** Shows the rewarded video once loaded; its close reaches the listener as onAdClosed. */
    fun loadRewardVideoAd(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo) {
        // Rewarded video has its own SDK listener, so its reports are wired here rather than
        // through interaction.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene(rec), object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) = fail(context, rec, listener, batchInfo, code, msg)

            override fun onRewardVideoAdLoad(ads: List<KsRewardVideoAd>?) {
                val ad = ads?.firstOrNull() ?: return fail(context, rec, listener, batchInfo, -100, "快手没有广告数据返回")
                AdBuryReport.report(context, 1, rec, batchInfo = batchInfo)
                listener?.loadAdSuccess()
                ad.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdClicked() {
                        AdBuryReport.report(context, 6, rec, batchInfo = batchInfo)
                        listener?.onAdClicked()
                    }

                    override fun onPageDismiss() {
                        listener?.onAdClosed()
                    }

                    // Exposure is reported when playback starts, not when the page opens.
                    override fun onVideoPlayStart() {
                        AdBuryReport.report(context, 5, rec, batchInfo = batchInfo)
                        listener?.onAdShown()
                    }

                    override fun onVideoPlayEnd() {}

                    override fun onRewardVerify() {}
                })
                // The video is shown right after loading; context must be an Activity, or the cast
                // throws ClassCastException.
                ad.showRewardVideoAd(context as Activity)
            }
        })
    }

    /** Self rendering: the ad's texts go into the app's views, the layout reports its clicks. */
    fun loadFeedSelfRenderAd(context: Context, rec: ADRec25, layout: ViewGroup, listener: AdAllListener?, titleView: TextView?, actionView: TextView?, batchInfo: BatchInfo) {
        loadFeed(context, rec, listener, batchInfo) { ad ->
            rec.title = ad.adDescription
            titleView?.text = ad.adDescription
            actionView?.text = ad.actionDescription
            // layout and the text views present are registered as clickable, and exposure and
            // clicks then arrive through interaction. Rendering is reported straight after
            // registration, without waiting for exposure.
            ad.registerViewForInteraction(layout, listOfNotNull(layout, titleView, actionView), interaction(context, rec, listener, batchInfo))
            AdBuryReport.report(context, 3, rec, batchInfo = batchInfo)
            listener?.renderAdSuccess(rec.adType)
        }
    }

    fun loadFeedExpressAd(context: Context, rec: ADRec25, layout: ViewGroup, listener: AdAllListener?, batchInfo: BatchInfo) {
        loadFeed(context, rec, listener, batchInfo) { ad ->
            ad.setAdInteractionListener(interaction(context, rec, listener, batchInfo))
            // The SDK builds the feed view, and any earlier content of layout is cleared before
            // that view is added.
            layout.removeAllViews()
            layout.addView(ad.getFeedView(context))
            AdBuryReport.report(context, 3, rec, batchInfo = batchInfo)
            listener?.renderAdSuccess(rec.adType)
        }
    }

    /** Draw ads have no container here: they are loaded and reported. */
    fun loadDrawAd(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo) {
        // The show step is empty, so a draw ad is reported as loaded (1), but no render, exposure
        // or click is reported.
        loadFeed(context, rec, listener, batchInfo) { }
    }
}
