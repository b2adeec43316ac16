/*
 * Loads Baidu splash and banner ads and turns each SDK callback into an AdBuryReport step plus the
 * matching AdAllListener call. Both loaders share fail for errors. The splash ad has a single
 * success callback, when it is presented, while the banner reports loading and exposure from
 * separate callbacks.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import android.view.ViewGroup
import com.baidu.mobads.AdView
import com.baidu.mobads.AdViewListener
import com.baidu.mobads.SplashAd
import com.baidu.mobads.SplashAdListener
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

/** 百度 (Baidu) splash and banner ads, reported like the other helpers' (0 fail, 1 loaded, 5 exposure, 6 click). */
object AdBaiDuHelper {

    private fun fail(context: Context, rec: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo, reason: String?) {
        // The reason is stored on the record before step 0 is reported, because the error report
        // reads ad_error for its message.
        rec.failureMessage = reason
        rec.ad_error = reason
        AdBuryReport.report(context, 0, rec, batchInfo = batchInfo)
        listener?.loadAdFail(reason, rec.adType)
    }

    fun loadSplashAd(context: Context, rec: ADRec25, layout: ViewGroup, listener: AdAllListener?, batchInfo: BatchInfo) {
        SplashAd(context, layout, object : SplashAdListener {
            // Presenting is the splash ad's only success callback, so loading (1) and exposure (5)
            // are reported back to back, each followed by its listener call.
            override fun onAdPresent() {
                AdBuryReport.report(context, 1, rec, batchInfo = batchInfo)
                listener?.loadAdSuccess()
                AdBuryReport.report(context, 5, rec, batchInfo = batchInfo)
                listener?.onAdShown()
            }

            override fun onAdDismissed() {
                listener?.onAdClosed()
            }

            override fun onAdFailed(reason: String?) = fail(context, rec, listener, batchInfo, reason)

            override fun onAdClick() {
                AdBuryReport.report(context, 6, rec, batchInfo = batchInfo)
                listener?.onAdClicked()
            }
        }, rec.adId, true)
    }

    /** A banner; it is shown when a layout is given. */
    fun loadAd(context: Context, rec: ADRec25, layout: ViewGroup?, listener: AdAllListener?, batchInfo: BatchInfo) {
        val adView = AdView(context, rec.adId)
        adView.setListener(object : AdViewListener {
            override fun onAdReady(view: AdView?) {
                AdBuryReport.report(context, 1, rec, batchInfo = batchInfo)
                listener?.loadAdSuccess()
            }

            override fun onAdShow() {
                AdBuryReport.report(context, 5, rec, batchInfo = batchInfo)
                listener?.onAdShown()
            }

            override fun onAdClick() {
                AdBuryReport.report(context, 6, rec, batchInfo = batchInfo)
                listener?.onAdClicked()
            }

            override fun onAdFailed(reason: String?) = fail(context, rec, listener, batchInfo, reason)

            override fun onAdClose() {
                listener?.onAdClosed()
            }
        })
        // The container is cleared first so it holds only this banner; with a null layout the
        // banner is built and listens but is attached nowhere.
        layout?.removeAllViews()
        layout?.addView(adView)
    }
}
