package com.mg.arch

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/**
 * Disposes [disposable] when [owner] is destroyed. Callable from any thread: the lifecycle is
 * observed from the main thread.
 */
fun addDisposable(disposable: Disposable, owner: LifecycleOwner) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler(Looper.getMainLooper()).post { addDisposable(disposable, owner) }
        return
    }
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
    })
}
