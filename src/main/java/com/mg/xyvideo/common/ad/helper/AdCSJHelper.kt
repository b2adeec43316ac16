/*
 * Loads CSJ ads through the SDK's TTAdNative and turns each callback into an AdBuryReport step
 * plus an AdAllListener call. The public entry points choose a slot size, a TTAdNative and a
 * container, then route into shared private paths: one fetches template ads and renders the first
 * into a container, another fetches self-rendered ads and registers the first with the app's
 * views. Splash, rewarded, full-screen and interstitial ads use their own SDK listeners. Small
 * helpers pair every report with its listener call, so each step is reported the same way from
 * every path.
 */
package com.mg.xyvideo.common.ad.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.common.TTAdManagerHolder
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

/**
 * 穿山甲 (CSJ) ads: splash, rewarded and full-screen video, banner, feed and draw ads (template or
 * self-rendered) and interstitials. Each step is reported like the GDT helper's (0 fail, 1 loaded,
 * 2 render fail, 3 rendered, 5 exposure, 6 click); clicks reach the listener as onAdClicked.
 */
object AdCSJHelper {
    const val CSJ_SDK_VERSION = "1.0.0"

    /**
     * Default arguments give a 0 by 0 template size and a count of 1; for example
     * loadFeedExpressAd passes its width and height but keeps count 1, while loadDrawExpressAd
     * passes only count, so its size stays 0 by 0.
     */
    private fun slot(rec: ADRec25, width: Float = 0f, height: Float = 0f, count: Int = 1): AdSlot =
        AdSlot.Builder().setCodeId(rec.adId).setSupportDeepLink(true).setAdCount(count)
            .setExpressViewAcceptedSize(width, height).setImageAcceptedSize(640, 320).build()

    /**
     * The record's failure code, message and combined ad_error are set before reporting, because
     * the error report reads failureCode and ad_error. render switches to step 2 and renderAdFail
     * instead of step 0 and loadAdFail. For example, the empty answer in loadExpress gives
     * failureCode "-100" and an ad_error of its message, a space and -100.
     */
    private fun fail(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo, code: Int, msg: String?, render: Boolean = false) {
        rec.failureCode = code.toString()
        rec.failureMessage = msg
        rec.ad_error = "$msg $code"
        AdBuryReport.report(context, if (render) 2 else 0, rec, batchInfo = batchInfo)
        if (render) listener?.renderAdFail(msg, rec.adType) else listener?.loadAdFail(msg, rec.adType)
    }

    /**
     * loaded, shown and clicked each report first and then tell the listener, so the report is
     * sent even when no listener is given.
     */
    private fun loaded(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo) {
        AdBuryReport.report(context, 1, rec, batchInfo = batchInfo)
        listener?.loadAdSuccess()
    }

    private fun shown(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo) {
        AdBuryReport.report(context, 5, rec, batchInfo = batchInfo)
        listener?.onAdShown()
    }

    private fun clicked(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo) {
        AdBuryReport.report(context, 6, rec, batchInfo = batchInfo)
        listener?.onAdClicked()
    }

    /** Loads template ads; the first one is handed to [show], an empty answer is a failure. */
    private fun loadExpress(context: Context, rec: ADRec25, adNative: TTAdNative, slot: AdSlot, listener: AdAllListener?, batchInfo: BatchInfo, show: (TTNativeExpressAd) -> Unit) {
        adNative.loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) = fail(context, rec, listener, batchInfo, code, message)

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // A null or empty list is treated as a load failure with the local code -100
                // instead of ending with no callback at all.
                val ad = ads?.firstOrNull() ?: return fail(context, rec, listener, batchInfo, -100, "穿山甲没有广告数据返回")
                // Loading is reported before the ad is handed to show, so step 1 comes before the
                // render and exposure steps.
                loaded(context, rec, listener, batchInfo)
                show(ad)
            }
        })
    }

    /** Puts a template ad into [layout] and renders it. */
    private fun showExpress(context: Context, rec: ADRec25, ad: TTNativeExpressAd, layout: ViewGroup?, listener: AdAllListener?, batchInfo: BatchInfo) {
        // The listener is set before render() so that the render result, and the later exposure
        // and clicks, are caught.
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) = clicked(context, rec, listener, batchInfo)

            override fun onAdShow(view: View?, type: Int) = shown(context, rec, listener, batchInfo)

            override fun onRenderFail(view: View?, msg: String?, code: Int) = fail(context, rec, listener, batchInfo, code, msg, render = true)

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                AdBuryReport.report(context, 3, rec, batchInfo = batchInfo)
                listener?.renderAdSuccess(rec.adType)
            }
        })
        // With a null layout, as for draw ads, the view is not attached, yet render() still runs
        // and its result is still reported.
        layout?.removeAllViews()
        layout?.addView(ad.expressAdView)
        ad.render()
    }

    /** Loads self-rendered ads: the creative goes into [layout], the texts into the app's views. */
    private fun loadFeed(context: Context, rec: ADRec25, adNative: TTAdNative, layout: ViewGroup?, titleView: TextView?, actionView: TextView?, listener: AdAllListener?, batchInfo: BatchInfo) {
        adNative.loadFeedAd(slot(rec), object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) = fail(context, rec, listener, batchInfo, code, message)

            override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                val ad = ads?.firstOrNull() ?: return fail(context, rec, listener, batchInfo, -100, "穿山甲没有广告数据返回")
                // The record's title is set from the ad's description before any report of this
                // load is made.
                rec.title = ad.description
                loaded(context, rec, listener, batchInfo)
                // Without a container, as for draw ads, the flow stops after the load report:
                // nothing is registered, so no render, exposure or click is reported.
                layout ?: return
                titleView?.text = ad.description
                actionView?.text = ad.buttonText
                layout.removeAllViews()
                layout.addView(ad.adView)
                // The container and the text views present take normal clicks, and the ad's own
                // view takes creative clicks; listOfNotNull drops absent text views. Both kinds of
                // click report step 6 in the same way.
                ad.registerViewForInteraction(layout, listOfNotNull(layout, titleView, actionView), listOf(ad.adView), object : TTFeedAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, ad: TTFeedAd?) = clicked(context, rec, listener, batchInfo)

                    override fun onAdCreativeClick(view: View?, ad: TTFeedAd?) = clicked(context, rec, listener, batchInfo)

                    override fun onAdShow(ad: TTFeedAd?) = shown(context, rec, listener, batchInfo)
                })
                // Self-rendered ads are reported as rendered right after registration; exposure
                // (5) follows later from onAdShow.
                AdBuryReport.report(context, 3, rec, batchInfo = batchInfo)
                listener?.renderAdSuccess(rec.adType)
            }
        })
    }

    fun loadSplashAd(context: Context, rec: ADRec25, layout: ViewGroup, listener: AdAllListener?, batchInfo: BatchInfo) {
        // A fresh TTAdNative is made for each splash request. The SDK gives up after 5000 ms and
        // calls onTimeout, which is reported as failure -1.
        TTAdManagerHolder.get().createAdNative(context).loadSplashAd(slot(rec), object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String?) = fail(context, rec, listener, batchInfo, code, message)

            override fun onTimeout() = fail(context, rec, listener, batchInfo, -1, "穿山甲开屏广告超时")

            override fun onSplashAdLoad(ad: TTSplashAd) {
                // The splash view is attached only after a successful load; both skipping and
                // running out of time end as onAdClosed.
                loaded(context, rec, listener, batchInfo)
                layout.removeAllViews()
                layout.addView(ad.splashView)
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) = clicked(context, rec, listener, batchInfo)

                    override fun onAdShow(view: View?, type: Int) = shown(context, rec, listener, batchInfo)

                    override fun onAdSkip() {
                        listener?.onAdClosed()
                    }

                    override fun onAdTimeOver() {
                        listener?.onAdClosed()
                    }
                })
            }
        }, 5000)
    }

    /** Shows the rewarded video once loaded; its close reaches the listener as onAdClosed. */
    fun loadRewardVideoAd(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo) {
        TTAdManagerHolder.get().createAdNative(context).loadRewardVideoAd(slot(rec), object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) = fail(context, rec, listener, batchInfo, code, message)

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                // Loading is reported and then the video is shown at once; context must be an
                // Activity, or the cast throws ClassCastException.
                loaded(context, rec, listener, batchInfo)
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() = shown(context, rec, listener, batchInfo)

                    override fun onAdVideoBarClick() = clicked(context, rec, listener, batchInfo)

                    override fun onAdClose() {
                        listener?.onAdClosed()
                    }

                    override fun onVideoComplete() {}

                    override fun onRewardVerify(verify: Boolean, amount: Int, name: String?) {}
                })
                ad.showRewardVideoAd(context as Activity)
            }

            override fun onRewardVideoCached() {}
        })
    }

    /** Hands the loaded full-screen video to the listener, which shows it. */
    fun loadFullScreenVideoAd(rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo) {
        // The application context is used, so this loader needs no Activity. Showing the ad is
        // left to the listener, which receives it through onFullScreenVideoLoaded.
        val context: Context = MyApplication.getInstance()
        TTAdManagerHolder.get().createAdNative(context).loadFullScreenVideoAd(slot(rec), object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) = fail(context, rec, listener, batchInfo, code, message)

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                AdBuryReport.report(context, 1, rec, batchInfo = batchInfo)
                listener?.onFullScreenVideoLoaded(ad)
            }

            override fun onFullScreenVideoCached() {}
        })
    }

    fun loadBannerSelfRenderAd(context: Context, rec: ADRec25, layout: ViewGroup, titleView: TextView?, listener: AdAllListener?, batchInfo: BatchInfo) {
        // Banners are self-rendered through the feed path with a new TTAdNative and no action
        // view.
        loadFeed(context, rec, TTAdManagerHolder.get().createAdNative(context), layout, titleView, null, listener, batchInfo)
    }

    fun loadBannerExpressAd(activity: Activity, rec: ADRec25, adNative: TTAdNative, layout: ViewGroup, width: Float, height: Float, count: Int, listener: AdAllListener?, batchInfo: BatchInfo) {
        // width, height and count go into the slot, and the first ad returned is rendered into
        // layout.
        loadExpress(activity, rec, adNative, slot(rec, width, height, count), listener, batchInfo) { showExpress(activity, rec, it, layout, listener, batchInfo) }
    }

    fun loadFeedSelfRenderAd(context: Context, rec: ADRec25, adNative: TTAdNative, layout: ViewGroup, titleView: TextView?, actionView: TextView?, listener: AdAllListener?, gdtParent: ViewGroup?, batchInfo: BatchInfo) {
        loadFeed(context, rec, adNative, layout, titleView, actionView, listener, batchInfo)
    }

    fun loadFeedExpressAd(context: Context, rec: ADRec25, adNative: TTAdNative, layout: ViewGroup, width: Float, height: Float, listener: AdAllListener?, batchInfo: BatchInfo) {
        // This is the same template path as the banner, but it asks for one ad.
        loadExpress(context, rec, adNative, slot(rec, width, height), listener, batchInfo) { showExpress(context, rec, it, layout, listener, batchInfo) }
    }

    /** Draw ads have no container here: they are loaded and reported. */
    fun loadDrawSelfRenderAd(context: Context, rec: ADRec25, adNative: TTAdNative, listener: AdAllListener?, batchInfo: BatchInfo) {
        loadFeed(context, rec, adNative, null, null, null, listener, batchInfo)
    }

    fun loadDrawExpressAd(context: Context, rec: ADRec25, adNative: TTAdNative, count: Int, listener: AdAllListener?, batchInfo: BatchInfo) {
        // count ads are requested but loadExpress keeps only the first; it is rendered at 0 by 0
        // with no container.
        loadExpress(context, rec, adNative, slot(rec, count = count), listener, batchInfo) { showExpress(context, rec, it, null, listener, batchInfo) }
    }

    /** Renders the template ad, then opens it as an interstitial; its dismissal reaches the listener as onAdClosed. */
    fun loadInterstitialAd(activity: Activity, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo) {
        // Unlike showExpress, nothing is attached to a layout: a successful render opens the ad
        // over activity, and the render success is not passed to the listener.
        loadExpress(activity, rec, TTAdManagerHolder.get().createAdNative(activity), slot(rec), listener, batchInfo) { ad ->
            ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                override fun onAdClicked(view: View?, type: Int) = clicked(activity, rec, listener, batchInfo)

                override fun onAdShow(view: View?, type: Int) = shown(activity, rec, listener, batchInfo)

                override fun onRenderFail(view: View?, msg: String?, code: Int) = fail(activity, rec, listener, batchInfo, code, msg, render = true)

                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                    // Step 3 is reported before showing, so the render report comes ahead of the
                    // exposure report from onAdShow.
                    AdBuryReport.report(activity, 3, rec, batchInfo = batchInfo)
                    ad.showInteractionExpressAd(activity)
                }

                override fun onAdDismiss() {
                    listener?.onAdClosed()
                }
            })
            // render() comes after the listener is set; otherwise the render callback that opens
            // the interstitial would be missed.
            ad.render()
        }
    }
}
