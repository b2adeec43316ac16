/*
 * Collects ad event fields into the inherited params map under fixed keys, each setter returning
 * the builder for chaining. fromAdRec and fromBatchInfo fill many keys at once; a later call
 * overwrites an earlier value for the same key.
 */
package com.mg.xyvideo.point

import com.mg.xyvideo.common.ad.helper.BatchInfo
import com.mg.xyvideo.module.common.data.ADRec25

abstract class AdBuilder(eventId: String) : PointInfoBuilder(eventId) {
    init {
        // Every event starts with an empty seq__id entry, so the key is present even if no
        // position is ever set.
        seqId("")
    }

    fun fromAdRec(adRec: ADRec25): AdBuilder {
        // Null record fields become empty strings; sdkVersion and adapterPosition are passed
        // through as they are.
        adKey(adRec.positionType ?: "")
            .seqId(adRec.adapterPosition)
            .adId(adRec.adId ?: "")
            .adSource(adRec.plat ?: "")
            .sdkVersion(adRec.sdkVersion)
            .adType(adRec.adType ?: "")
            .renderType(adRec.render ?: "")
            .price(adRec.ladderPrice ?: "")
        return this
    }

    fun fromBatchInfo(batchInfo: BatchInfo): AdBuilder {
        // view and last_view are written straight into params, since no setters exist for them.
        params["last_view"] = batchInfo.lastView
        params["view"] = batchInfo.view
        this.batchId(batchInfo.batchId)
            .aid(batchInfo.aid)
            .seqId(batchInfo.seqId)
        return this
    }

    fun batchId(value: String): AdBuilder {
        params["batch_id"] = value
        return this
    }

    fun aid(value: String): AdBuilder {
        params["aid"] = value
        return this
    }

    fun adKey(value: String): AdBuilder {
        params["ad_key"] = value
        return this
    }

    // A non-empty position is reported one higher; an empty one is reported as empty.
    fun seqId(value: String): AdBuilder {
        if (value.isNotEmpty()) {
            // For example, "3" becomes "4"; a non-numeric string makes toInt throw
            // NumberFormatException.
            params["seq__id"] = (value.toInt() + 1).toString()
        } else {
            params["seq__id"] = ""
        }
        return this
    }

    fun adId(value: String): AdBuilder {
        params["ad_id"] = value
        return this
    }

    fun adSource(value: String): AdBuilder {
        params["ad_source"] = value
        return this
    }

    fun sdkVersion(value: String): AdBuilder {
        params["sdk_version"] = value
        return this
    }

    fun adType(value: String): AdBuilder {
        params["ad_type"] = value
        return this
    }

    fun renderType(value: String): AdBuilder {
        params["render_type"] = value
        return this
    }

    fun price(value: String): AdBuilder {
        params["price"] = value
        return this
    }
}
