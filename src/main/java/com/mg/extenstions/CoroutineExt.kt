package com.mg.extenstions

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

/** The app's launch: a failure inside [block] is printed instead of crashing the scope. */
fun CoroutineScope.launch(block: suspend CoroutineScope.() -> Unit): Job = launchSafely(block)
