package com.mg.xyvideo.common.ad.helper

/** One ad request's batch; seqId is the ad's position unless given. */
data class BatchInfo(
    val adapterPosition: String = "",
    val lastView: String = "",
    val view: String = "",
    val batchId: String = "",
    val aid: String = "",
    val seqId: String = adapterPosition
)
