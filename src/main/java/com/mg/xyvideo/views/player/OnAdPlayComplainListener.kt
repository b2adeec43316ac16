package com.mg.xyvideo.views.player

/** The end of a rewarded video: watched to its close, given up, or the ad shown/hidden. */
interface OnAdPlayComplainListener {
    fun onAdPlayComplain() {}

    fun onAdPlayComplainCancel() {}

    fun complainAd(isShow: Boolean) {}
}
