package com.mg.network

import android.content.Context
import com.mg.xyvideo.utils.log.LogUtil

/**
 * The promotion reports' day hook: the code registers no daily report, so a new day is only logged.
 */
object PromoteService {
    @JvmStatic
    fun onDateChanged(context: Context) {
        LogUtil.e("PromoteService: new day for " + context.packageName)
    }
}
