package com.mg.xyvideo.common

import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/** The CSJ SDK's ad manager. */
object TTAdManagerHolder {
    @JvmStatic
    fun get(): TTAdManager = TTAdSdk.getAdManager()
}
