/*
 * Runs a phone-and-code login through the repository and hands the outcome to observers by key.
 * subscribe creates or returns the LiveData for a key. login takes that same LiveData for its
 * action key and posts into it either a LiveDataSuccess wrapping the LoginData or the failure
 * itself.
 */
package com.mg.xyvideo.module.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dedao.libbase.mvvmlivedata.LiveDataBaseRepository
import com.dedao.libbase.mvvmlivedata.LiveDataFailure
import com.dedao.libbase.mvvmlivedata.LiveDataModel
import com.dedao.libbase.mvvmlivedata.LiveDataSuccess
import com.mg.xyvideo.module.login.LoginData
import com.mg.xyvideo.module.login.reposity.LoginReposity

/**
 * Phone + SMS login through LoginReposity; each action key has its own result LiveData.
 */
class LoginV2ViewModel : ViewModel() {
    private val repository = LoginReposity()
    private val results = HashMap<String, MutableLiveData<LiveDataModel<*>>>()

    /**
     * getOrPut makes an observer that subscribes before login and the login call that follows
     * share one LiveData.
     */
    fun subscribe(key: String): LiveData<*> = results.getOrPut(key) { MutableLiveData() }

    fun login(phone: String, code: String, marketId: String, actionKey: String) {
        val result = subscribe(actionKey) as MutableLiveData<LiveDataModel<*>>
        repository.login(phone, code, marketId, object : LiveDataBaseRepository.LoadDataCallback<LoginData> {
            override fun onSuccess(data: LoginData) = result.postValue(LiveDataSuccess(data))

            // postValue lets the repository call back on any thread, and observers receive the
            // value on the main thread.
            override fun onFailure(failure: LiveDataFailure) = result.postValue(failure)
        })
    }
}
