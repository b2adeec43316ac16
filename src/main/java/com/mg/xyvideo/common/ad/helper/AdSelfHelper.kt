package com.mg.xyvideo.common.ad.helper

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

/**
 * The app's own creatives ("98_creativity"): the record's title on the app's ad block, with no SDK
 * behind it; shown at once, a tap on it or on the action view is its click.
 */
object AdSelfHelper {

    fun loadAd(context: Context, rec: ADRec25, layout: ViewGroup, gdtParent: ViewGroup?, actionView: TextView?, listener: AdAllListener?, batchInfo: BatchInfo) {
        AdBuryReport.report(context, 1, rec, batchInfo = batchInfo)
        listener?.loadAdSuccess()
        val creative = TextView(context).apply {
            text = rec.title
            gravity = Gravity.CENTER
            minHeight = 200
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackgroundResource(R.color.self_ad_bg)
        }
        layout.removeAllViews()
        layout.addView(creative)
        val click = View.OnClickListener {
            AdBuryReport.report(context, 6, rec, batchInfo = batchInfo)
            listener?.onAdClicked()
        }
        creative.setOnClickListener(click)
        actionView?.setOnClickListener(click)
        AdBuryReport.report(context, 3, rec, batchInfo = batchInfo)
        listener?.renderAdSuccess(rec.adType)
        AdBuryReport.report(context, 5, rec, batchInfo = batchInfo)
        listener?.onAdShown()
    }
}
