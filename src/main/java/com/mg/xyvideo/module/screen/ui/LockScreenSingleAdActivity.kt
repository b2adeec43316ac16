package com.mg.xyvideo.module.screen.ui

import android.content.Context
import android.content.Intent

/**
 * The lock-screen page of a single ad position: the lock-screen page with the ad's place.
 */
class LockScreenSingleAdActivity : ScreenActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, adId: String) {
            context.startActivity(Intent(context, LockScreenSingleAdActivity::class.java)
                .putExtra(EXTRA_AD_ID, adId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
