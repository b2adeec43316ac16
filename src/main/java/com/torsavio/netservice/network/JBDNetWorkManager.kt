package com.torsavio.netservice.network

import android.os.Handler
import android.os.Looper
import com.mg.xyvideo.common.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Keeps one Retrofit per base URL, all sharing one OkHttp client, with Gson and RxJava 2 support.
 */
class JBDNetWorkManager private constructor() {
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    private val retrofits = HashMap<String, Retrofit>()

    @Synchronized
    fun getRetrofit(baseUrl: String): Retrofit = retrofits.getOrPut(baseUrl) {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Callbacks come on the main thread, as Retrofit gives them on a device (off one it
            // would use OkHttp's threads).
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    companion object {
        private val instance = JBDNetWorkManager()

        @JvmStatic
        fun getInstance() = instance

        /** A service of the default host, the main API host. */
        @JvmStatic
        fun <T> getService(service: Class<T>): T = instance.getRetrofit(AppConfig.host).create(service)
    }
}
