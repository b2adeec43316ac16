/*
 * Backs phone login: it checks the number, asks the server for an SMS code and logs in with that
 * code. The code reply is posted to the code LiveData. A successful login is pushed through the
 * loginData processor, then saved to UserInfoStore and used to log into the separate task service.
 * Task login success pushes the same result a second time, and its failure is handled by
 * UserTaskErrorConsumer. Both server calls run in viewModelScope through launchSafely, and the
 * task request is an Rx subscription passed to addDisposable with the given LifecycleOwner.
 */
package com.mg.xyvideo.viewmodel

import android.os.Build

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.RegexUtils
import com.erongdu.wireless.network.entity.HttpResult
import com.erongdu.wireless.tools.utils.ToastUtil
import com.torsavio.netservice.network.JBDNetWorkManager
import com.torsavio.netservice.network.response.JBDResponseTransformer
import com.mg.arch.addDisposable
import com.mg.extenstions.launchSafely
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.module.login.CodeData
import com.mg.xyvideo.module.login.LoginData
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.task.data.TaskUserBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.DeviceUtil

import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor

class LoginViewModel : ViewModel() {

    private val codeLiveData = MutableLiveData<HttpResult<CodeData>>()
    /**
     * A PublishProcessor keeps no last value, so only subscribers present at login time receive
     * the result; one that subscribes later misses it.
     */
    private val mLoginData = PublishProcessor.create<HttpResult<LoginData>>()
    val code: LiveData<HttpResult<CodeData>>
        get() = codeLiveData

    val loginData: PublishProcessor<HttpResult<LoginData>>
        get() = mLoginData

    fun isPhoneValid(phoneNumber: String): Boolean {
        // Empty input is checked first so it gets its own toast before the RegexUtils.isMobileSimple check.
        if (phoneNumber.isEmpty()) {
            ToastUtil.toast("请输入手机号码")
            return false
        }
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            ToastUtil.toast("请输入正确的手机号码")
            return false
        }
        return true
    }

    fun getVerifyCode(phoneNum: String) {
        viewModelScope.launchSafely {
            val result = RDClient.getService(CommonService::class.java).sendSms(phoneNum, "login")
            // postValue may be called off the main thread; observers receive the HttpResult as it
            // is, including refusals, and must check its code.
            codeLiveData.postValue(result)
        }
    }

    fun login(lifecycleOwner: LifecycleOwner, phoneNum: String, code: String, marketId: String) {
        viewModelScope.launchSafely {
            // The four vendor push tokens and the device token are read at call time and sent with
            // the login, together with the tourist id from UserInfoStore.
            val huaweiToken = SharedBaseInfo.instance.huaweiPushToken
            val vivoToken = SharedBaseInfo.instance.vivoPushToken
            val xiaomiToken = SharedBaseInfo.instance.xiaomiPushToken
            val oppoToken = SharedBaseInfo.instance.oppoPushToken
            val result = RDClient.getService(CommonService::class.java)
                    .login(phoneNum, DeviceUtil.getUniqueDeviceId(), code, DeviceUtil.getVersionName(MyApplication.instance),
                            Build.VERSION.RELEASE, marketId, "android", SharedBaseInfo.instance.deviceToken, huaweiToken,
                            vivoToken, oppoToken, xiaomiToken,
                            ConstHelper.getImei(), "android", UserInfoStore.getTouristId())
            // A refusal (a wrong code) is shown, not passed on: the pop-up stays open for another try.
            if (result.code != 200) {
                ToastUtil.toast(result.msg)
                return@launchSafely
            }
            // Subscribers get the result here, before the user info is saved and before task
            // login; if task login succeeds, they get it a second time.
            mLoginData.onNext(result)
            getUserTaskInfo(lifecycleOwner, phoneNum, result.data.userInfo.id.toString(), result)
        }
    }


    fun getUserTaskInfo(lifecycleOwner: LifecycleOwner,phoneNum: String, userID: String, loginResult: HttpResult<LoginData>?) {

        // The user info and token are saved before the task request, so a failed task login has
        // something to clear; a null loginResult skips saving, and later skips both the re-emit
        // and the clear.
        if (loginResult != null) {
            UserInfoStore.saveUserInfo(loginResult.data.userInfo, loginResult.data.token)
        }
        // 任务中心登录
        MainActivity.setTaskLoginSuccess(false)
        // The task service has its own host, AppConfig.URL_HOST_TASK, and is called with the phone
        // number only.
        val loginUserInfoDisposable = JBDNetWorkManager.getInstance()
                .getRetrofit(AppConfig.URL_HOST_TASK)
                .create(CommonService::class.java)
                .loginTask(phoneNum)
                .compose(JBDResponseTransformer.handleResult())
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        // Whatever handleResult passes on is cast to TaskUserBean, so a payload of
                        // another type throws ClassCastException.
                        handleTaskUser(t as TaskUserBean)
                    }

                    private fun handleTaskUser(bean: TaskUserBean) {
                        MainActivity.setTaskLoginSuccess(true)
                        // The original login result is re-emitted only after task login succeeds.
                        // A null loginResult emits nothing.
                        if (loginResult != null) {
                            mLoginData.onNext(loginResult)
                        }
                    }
                }, UserTaskErrorConsumer(loginResult))
        addDisposable(loginUserInfoDisposable,lifecycleOwner)
    }
}
