package com.torsavio.netservice.network.extension

import com.torsavio.netservice.bean.JBDResponseWrapBean
import com.torsavio.netservice.network.exceptions.JBDApiException
import com.torsavio.netservice.network.response.JBDBaseResponse
import com.torsavio.netservice.network.response.JBDResponseTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Works on the io scheduler and delivers on the main thread.
 */
fun <T> Observable<T>.rxSchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Unwraps each response: success reaches onNext, an HTTP or server error reaches onError.
 */
fun <T> Observable<Response<JBDBaseResponse<T>>>.subscribeBy(
    onNext: (JBDResponseWrapBean<T>) -> Unit,
    onError: (Throwable) -> Unit
): Disposable = map { JBDResponseWrapBean(JBDResponseTransformer.unwrap(it)) }
    .rxSchedulers()
    .subscribe({ onNext(it) }, { onError(it) })

/**
 * Unwraps each response: the data reaches onSuccess; any failure reaches onError as a
 * JBDApiException (a transport failure gets code -1).
 */
fun <T> Observable<Response<JBDBaseResponse<T>>>.subscribeResult(
    onSuccess: (T) -> Unit,
    onError: (JBDApiException) -> Unit
): Disposable = map { JBDResponseTransformer.unwrap(it) }
    .rxSchedulers()
    .subscribe({ onSuccess(it) }, { onError(it as? JBDApiException ?: JBDApiException(-1, it.message ?: "")) })
