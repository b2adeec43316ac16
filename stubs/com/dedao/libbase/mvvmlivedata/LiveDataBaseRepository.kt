// Stand-in for the dedao base library's LiveData repository: builds Retrofit services and reports results through a callback.
package com.dedao.libbase.mvvmlivedata

import com.torsavio.netservice.network.JBDNetWorkManager

open class LiveDataBaseRepository {

    fun <T> obtainService(cls: Class<T>, baseUrl: String): T =
        JBDNetWorkManager.getInstance().getRetrofit(baseUrl).create(cls)

    interface LoadDataCallback<T> {
        fun onSuccess(data: T)

        fun onFailure(failure: LiveDataFailure)
    }
}
