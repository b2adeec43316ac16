/*
 * Holds five Retrofit clients. Each is built by its own initializer function on first access and
 * reused after that.
 */
package com.mg.network

import retrofit2.Retrofit

val apiRetrofit: Retrofit by lazy { apiRetrofitInitializer() }

val taobaoRetrofit: Retrofit by lazy { taobaoRetrofitInitializer() }

val tuiaRetrofit: Retrofit by lazy { tuiaRetrofitInitializer() }

val promoteRetrofit: Retrofit by lazy { promoteRetrofitInitializer() }

val baiduRetrofit: Retrofit by lazy { baiduRetrofitInitializer() }
