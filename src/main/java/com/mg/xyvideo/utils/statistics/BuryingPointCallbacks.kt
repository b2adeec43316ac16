/*
 * Retrofit callbacks for the statistics reports, where each subclass only fixes the report name.
 * The callbacks log and nothing more: debug level for an HTTP success, error level for an HTTP
 * failure or a thrown error.
 */
package com.mg.xyvideo.utils.statistics

import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.utils.log.LogUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Logs the outcome of the report [name]. */
open class BuryingPointCallback<T>(private val name: String) : Callback<HttpResult<T>> {
    override fun onResponse(call: Call<HttpResult<T>>, response: Response<HttpResult<T>>) {
        // Only HTTP 2xx counts as success. The body's own code is logged, not checked, and a
        // missing body logs null.
        if (response.isSuccessful) {
            LogUtil.log("$name: code=${response.body()?.code} msg=${response.body()?.msg}")
        } else {
            LogUtil.e("$name failed: HTTP ${response.code()}")
        }
    }

    override fun onFailure(call: Call<HttpResult<T>>, t: Throwable) {
        LogUtil.e("$name failed: $t")
    }
}

class BuryingPointInsertCallback(flag: Boolean) : BuryingPointCallback<BuryingPointRec>("buryingPoint")

class BuryingPointInsertAdFailCallback(flag: Boolean) : BuryingPointCallback<BuryingPointRec>("saveAdvertisementError")

class BuryingPointInsertAdExposureAndClickCallback : BuryingPointCallback<Any>("calculateAdProbability")

class BuryingPointInsertPushCallback(flag: Boolean) : BuryingPointCallback<BuryingPointRec>("savePushBuryingPoint")
