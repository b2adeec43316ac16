package com.torsavio.netservice.network.response

import com.torsavio.netservice.network.exceptions.JBDApiException
import com.torsavio.netservice.network.extension.rxSchedulers
import io.reactivex.ObservableTransformer
import retrofit2.Response

/**
 * Unwraps the envelope: an HTTP error or a code other than 200 becomes a JBDApiException. The
 * request runs on the io scheduler and its result arrives on the main thread.
 */
object JBDResponseTransformer {
    const val SUCCESS_CODE = 200

    @JvmStatic
    fun <T> handleResult(): ObservableTransformer<Response<JBDBaseResponse<T>>, T> =
        ObservableTransformer { upstream -> upstream.map { unwrap(it) }.rxSchedulers() }

    fun <T> unwrap(response: Response<JBDBaseResponse<T>>): T {
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw JBDApiException(response.code(), response.message())
        }
        if (body.code != SUCCESS_CODE) {
            throw JBDApiException(body.code, body.msg ?: "")
        }
        return body.data as T
    }
}
