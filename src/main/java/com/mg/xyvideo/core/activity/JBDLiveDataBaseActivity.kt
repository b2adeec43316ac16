package com.mg.xyvideo.core.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.mg.arch.addDisposable
import io.reactivex.disposables.Disposable

/**
 * Activity base for screens fed by LiveData view models.
 */
abstract class JBDLiveDataBaseActivity : AppCompatActivity() {

    fun <T : ViewModel> obtainViewModel(activity: FragmentActivity, viewModelClass: Class<T>): T =
        ViewModelProviders.of(activity).get(viewModelClass)

    /** Disposes [disposable] when this activity is destroyed. */
    fun addToDipos(disposable: Disposable) = addDisposable(disposable, this)

    /** Observes [liveData] on the main thread for as long as this activity lives. */
    fun <T> subToMain(liveData: LiveData<T>, observer: (T) -> Unit) {
        liveData.observe(this, Observer { observer(it) })
    }

    /** Whether a swipe from the edge closes the page; the main screen turns it off. */
    open fun isOpenSlideBack(): Boolean = true
}
