/*
 * Fetches a self-rendered ad from an HTTP ad API and fills the app's own views with it.
 * createAdData gathers the slot id and device details, and showAd posts them as JSON through a
 * lazily built Retrofit service. The response callback either reports a failure or runs the whole
 * success sequence at once: load (1), render (3) and exposure (5). Clicks on any given view then
 * report step 6.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.AdSuccessBean
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.DeviceUtil
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 鸿易 (HongYi) ads, type "11": the creative is asked of the HongYi API and shown in the app's own
 * title, action and image views. The API's fixed address is sent to AppConfig.hongYiUrl.
 */
object AdHongYiHelper {
    private const val FIXED_HOST = "api.hyrainbow.com"

    /** The ad request: the ad's slot and the device asking. */
    class AdData(val slotId: String?, val deviceId: String, val appPackage: String, val osVersion: String)

    /**
     * The service is built on first use and shared by later calls. The interceptor replaces the
     * whole URL, not only the host, for requests aimed at FIXED_HOST, and passes every other
     * request on unchanged.
     */
    private val service: CommonService by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(if (request.url().host() == FIXED_HOST) request.newBuilder().url(AppConfig.hongYiUrl).build() else request)
        }.build()
        /**
         * The callback executor posts responses to the main looper, so onResponse can fill views
         * directly.
         */
        Retrofit.Builder().baseUrl(AppConfig.host).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build().create(CommonService::class.java)
    }

    /**
     * The device id, the package name and the OS release identify the device that asks.
     */
    fun createAdData(context: Context, rec: ADRec25) =
        AdData(rec.adId, DeviceUtil.getDeviceId(context), context.packageName, Build.VERSION.RELEASE)

    fun showAd(context: Context, adData: AdData, adRec25: ADRec25, titleView: TextView?, actionView: TextView?, imageView: ImageView?, listener: AdAllListener?, batchInfo: BatchInfo) {
        // Gson names the JSON keys after AdData's fields, so renaming a field changes the request.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(adData))
        service.getAdhyrainbowData(body).enqueue(object : Callback<AdSuccessBean> {
            override fun onResponse(call: Call<AdSuccessBean>, response: Response<AdSuccessBean>) {
                val ad = response.body()
                // A missing body (a non-2xx status or an unparseable response) or a body code
                // other than 200 counts as a failure. The message carries the body's code, or the
                // HTTP status when there is no body.
                if (ad == null || ad.code != 200) return fail("鸿易没有广告数据返回 ${ad?.code ?: response.code()}")
                adRec25.title = ad.title
                AdBuryReport.report(context, 1, adRec25, batchInfo = batchInfo)
                listener?.loadAdSuccess()
                titleView?.text = ad.title
                actionView?.text = ad.desc
                imageView?.let { Glide.with(context).load(ad.imgUrl).into(it) }
                // The app handles clicks itself: each view present gets a listener that reports
                // step 6.
                listOfNotNull(titleView, actionView, imageView).forEach {
                    it.setOnClickListener {
                        AdBuryReport.report(context, 6, adRec25, batchInfo = batchInfo)
                        listener?.onAdClicked()
                    }
                }
                // Render and exposure are reported right away, even though Glide may still be
                // loading the image.
                AdBuryReport.report(context, 3, adRec25, batchInfo = batchInfo)
                listener?.renderAdSuccess(adRec25.adType)
                AdBuryReport.report(context, 5, adRec25, batchInfo = batchInfo)
                listener?.onAdShown()
            }

            override fun onFailure(call: Call<AdSuccessBean>, t: Throwable) = fail(t.toString())

            // Sets ad_error before step 0 so the error report carries the message.
            private fun fail(msg: String) {
                adRec25.ad_error = msg
                AdBuryReport.report(context, 0, adRec25, batchInfo = batchInfo)
                listener?.loadAdFail(msg, adRec25.adType)
            }
        })
    }
}
