/*
 * Gives Retrofit instances from the shared network manager, one for the API root and one per
 * subpath under AppConfig.host.
 */
package com.mg.network

import com.mg.xyvideo.common.AppConfig
import com.torsavio.netservice.network.JBDNetWorkManager
import retrofit2.Retrofit

fun apiRetrofitInitializer(): Retrofit = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.host)

/**
 * Retrofit needs a base URL that ends in a slash, so each subpath keeps its trailing one.
 */
fun taobaoRetrofitInitializer(): Retrofit = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.host + "taobao/")

fun tuiaRetrofitInitializer(): Retrofit = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.host + "tuia/")

fun promoteRetrofitInitializer(): Retrofit = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.host + "promote/")

fun baiduRetrofitInitializer(): Retrofit = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.host + "baidu/")
