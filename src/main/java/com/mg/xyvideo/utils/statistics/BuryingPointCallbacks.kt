package com.mg.xyvideo.utils.statistics

import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.utils.log.LogUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Logs a report's outcome. */
private fun logOutcome(name: String, response: Response<out HttpResult<*>>?, t: Throwable?) {
    if (response != null && response.isSuccessful) {
        LogUtil.log("$name: code=${response.body()?.code} msg=${response.body()?.msg}")
        return
    }
    val reason = t?.toString() ?: "HTTP ${response?.code()}"
    LogUtil.e("$name failed: $reason")
}

class BuryingPointInsertCallback(flag: Boolean) : Callback<HttpResult<BuryingPointRec>> {
    override fun onResponse(call: Call<HttpResult<BuryingPointRec>>, response: Response<HttpResult<BuryingPointRec>>) =
        logOutcome("buryingPoint", response, null)

    override fun onFailure(call: Call<HttpResult<BuryingPointRec>>, t: Throwable) =
        logOutcome("buryingPoint", null, t)
}

class BuryingPointInsertAdFailCallback(flag: Boolean) : Callback<HttpResult<BuryingPointRec>> {
    override fun onResponse(call: Call<HttpResult<BuryingPointRec>>, response: Response<HttpResult<BuryingPointRec>>) =
        logOutcome("saveAdvertisementError", response, null)

    override fun onFailure(call: Call<HttpResult<BuryingPointRec>>, t: Throwable) =
        logOutcome("saveAdvertisementError", null, t)
}

class BuryingPointInsertAdExposureAndClickCallback : Callback<HttpResult<Any>> {
    override fun onResponse(call: Call<HttpResult<Any>>, response: Response<HttpResult<Any>>) =
        logOutcome("calculateAdProbability", response, null)

    override fun onFailure(call: Call<HttpResult<Any>>, t: Throwable) =
        logOutcome("calculateAdProbability", null, t)
}

class BuryingPointInsertPushCallback(flag: Boolean) : Callback<HttpResult<BuryingPointRec>> {
    override fun onResponse(call: Call<HttpResult<BuryingPointRec>>, response: Response<HttpResult<BuryingPointRec>>) =
        logOutcome("savePushBuryingPoint", response, null)

    override fun onFailure(call: Call<HttpResult<BuryingPointRec>>, t: Throwable) =
        logOutcome("savePushBuryingPoint", null, t)
}
