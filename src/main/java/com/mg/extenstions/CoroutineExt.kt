package com.mg.extenstions

import android.content.Context
import androidx.fragment.app.Fragment
import com.mg.xyvideo.MyApplication
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import com.erongdu.wireless.network.entity.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Launches [block]; a failure inside it is printed instead of crashing the scope.
 */
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Launches [block] in [context]; a failure inside it is printed instead of crashing the scope. */
fun CoroutineScope.launchCoroutine(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    launch(context) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

/** The context of a host: an activity or context itself, a fragment's activity, else the application's. */
fun obtainContext(host: Any): Context = when (host) {
    is Context -> host
    is Fragment -> host.activity ?: MyApplication.getInstance()
    else -> MyApplication.getInstance()
}
/** The app's launch: a failure inside [block] is printed instead of crashing the scope. */
fun CoroutineScope.launch(block: suspend CoroutineScope.() -> Unit): Job = launchSafely(block)
/**
 * Launches [block] on the main thread (its network calls suspend, not block); a failure inside it
 * is printed instead of crashing the scope.
 */
fun CoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Main) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Sends the call and suspends until its answer. A failed request runs [exceptionsDo] and throws; an
 * answer without a body or with a code other than 200 runs [errDo] and throws.
 */
suspend fun <T> Call<HttpResult<T>>.awaitResult(exceptionsDo: () -> Unit = {}, errDo: () -> Unit = {}): HttpResult<T> =
    suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { cancel() }
        enqueue(object : Callback<HttpResult<T>> {
            override fun onResponse(call: Call<HttpResult<T>>, response: Response<HttpResult<T>>) {
                val body = response.body()
                if (body == null || body.code != 200) {
                    errDo()
                    cont.resumeWithException(IllegalStateException("request failed: " + (body?.msg ?: response.code())))
                } else {
                    cont.resume(body)
                }
            }

            override fun onFailure(call: Call<HttpResult<T>>, t: Throwable) {
                exceptionsDo()
                cont.resumeWithException(t)
            }
        })
    }
