/*
 * Turns Retrofit's callback API into a suspending call: the coroutine waits until the enqueued
 * callback resumes it, and cancelling the coroutine cancels the HTTP call through
 * invokeOnCancellation.
 */
package com.mg.extenstions

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Runs the call and returns its body; an HTTP error or an empty body throws. */
suspend fun <T> Call<T>.await(): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A successful response with a null body, such as a 204, still resumes with
            // HttpException.
            if (response.isSuccessful && body != null) cont.resume(body)
            else cont.resumeWithException(HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) = cont.resumeWithException(t)
    })
}
