package com.mg.xyvideo.common.ad

import android.content.Context
import com.mg.phonecall.utils.statistics.BuryingPointSub
import com.mg.xyvideo.common.ad.helper.BatchInfo
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.point.AdBuilder
import com.mg.xyvideo.point.AdErrorBuilder
import com.mg.xyvideo.point.AdRequestBuilder
import com.mg.xyvideo.utils.log.LogUtil
import com.mg.xyvideo.utils.statistics.BuryingPoint

/**
 * Reports one step of an ad: 7 request, 0 load failure, 1 loaded, 2 render failure, 3 rendered,
 * 5 exposure, 6 click by the SDK, 8 click seen by the app's own layout. Requests, failures,
 * exposures and app-seen clicks are ad events (the log collector); failures also go to the error
 * report, exposures and SDK clicks to the ad-stat server.
 */
object AdBuryReport {

    private class AdEventBuilder(eventId: String) : AdBuilder(eventId)

    fun report(context: Context, type: Int, rec: ADRec25, batchInfo: BatchInfo) {
        when (type) {
            7 -> AdRequestBuilder().fromAdRec(rec).fromBatchInfo(batchInfo).report()
            0, 2 -> {
                (AdErrorBuilder().fromAdRec(rec).fromBatchInfo(batchInfo) as AdErrorBuilder)
                    .step(if (type == 0) AdErrorBuilder.STEP_FIRST else AdErrorBuilder.STEP_SECOND)
                    .code(rec.failureCode ?: "")
                    .msg(rec.ad_error ?: "")
                    .report()
                BuryingPoint.reportAdFail(BuryingPointSub().apply { platKey = rec.plat }, "ad_error")
            }
            5 -> {
                AdEventBuilder(BuryingPoint.adZoneShow).fromAdRec(rec).fromBatchInfo(batchInfo).report()
                reportToAdStat("1", rec)
            }
            6 -> reportToAdStat("2", rec)
            8 -> AdEventBuilder(BuryingPoint.adZoneClick).fromAdRec(rec).fromBatchInfo(batchInfo).report()
            else -> LogUtil.d("AdBuryReport", "ad ${rec.adId} (${rec.adType}) step $type")
        }
    }

    /** Only records that came from the ad list carry the ids the ad-stat server counts by. */
    private fun reportToAdStat(showType: String, rec: ADRec25) {
        if (rec.positionId != null && rec.id != null && rec.adId != null) {
            BuryingPoint.reportAdExposureAndClick(showType, rec.adType ?: "", rec)
        }
    }
}
