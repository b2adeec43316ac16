package com.mg.arch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/**
 * Disposes [disposable] when [owner] is destroyed.
 */
fun addDisposable(disposable: Disposable, owner: LifecycleOwner) {
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
    })
}
