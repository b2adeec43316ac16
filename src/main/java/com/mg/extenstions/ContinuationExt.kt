package com.mg.extenstions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * A coroutine context on [dispatcher] whose job is cancelled when [owner] is destroyed.
 */
fun createCoroutineContext(owner: LifecycleOwner, dispatcher: CoroutineDispatcher): CoroutineContext {
    val job: Job = SupervisorJob()
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
    })
    return job + dispatcher
}
