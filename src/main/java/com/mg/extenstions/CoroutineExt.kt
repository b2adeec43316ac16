package com.mg.extenstions

import android.content.Context
import androidx.fragment.app.Fragment
import com.mg.xyvideo.MyApplication
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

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
