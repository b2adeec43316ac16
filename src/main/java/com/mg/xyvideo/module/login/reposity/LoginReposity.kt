/*
 * Logs in with a phone number and verification code against the anonymous-user host and reports
 * the outcome through a callback. login gathers push tokens, device and app details and the stored
 * tourist and distinct ids, sends them in one loginv2 request, retries on error, and forwards
 * either the LoginData or a LiveDataFailure built from the error's display message.
 */
package com.mg.xyvideo.module.login.reposity

import android.os.Build
import com.dedao.libbase.mvvmlivedata.LiveDataBaseRepository
import com.dedao.libbase.mvvmlivedata.LiveDataFailure
import com.torsavio.netservice.network.extension.subscribeResult
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.module.login.LoginData
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.point.AppLifecycle
import com.mg.xyvideo.utils.DeviceUtil
import io.reactivex.Observable

class LoginReposity : LiveDataBaseRepository() {
    /**
     * Created on first access, bound to AppConfig.ANOY_USER_ID_HOST, and reused by every later
     * login call.
     */
    val service: CommonService by lazy {
        obtainService(CommonService::class.java, AppConfig.ANOY_USER_ID_HOST)
    }

    fun login(phoneNum: String, code: String, marketId: String, callback: LoadDataCallback<LoginData>) {
        // The four vendor push tokens are read once per login call, so every retry sends the same
        // values.
        val huaweiToken = SharedBaseInfo.getInstance().huaweiPushToken
        val vivoToken = SharedBaseInfo.getInstance().vivoPushToken
        val xiaomiToken = SharedBaseInfo.getInstance().xiaomiPushToken
        val oppoToken = SharedBaseInfo.getInstance().oppoPushToken
        // The identity map leaves the emitted tourist id unchanged, and the flatMap lambda ignores
        // it, reading the tourist and distinct ids from UserInfoStore again.
        val observable = Observable.just(UserInfoStore.getTouristId())
                .map { it }
                .flatMap {
                    // retry(3) resubscribes to just, which replays its value and reruns this
                    // lambda, giving up to four loginv2 attempts that each re-read the device id,
                    // version, imei and stored ids.
                    service.loginv2(phoneNum,
                            DeviceUtil.getUniqueDeviceId(),
                            code,
                            DeviceUtil.getVersionName(MyApplication.getInstance()),
                            Build.VERSION.RELEASE,
                            marketId,
                            "android",
                            SharedBaseInfo.getInstance().deviceToken, huaweiToken, vivoToken, oppoToken,xiaomiToken,
                            ConstHelper.getImei(), "${UserInfoStore.getTouristId()}", AppLifecycle.buildPublicInfo(), AppLifecycle.buildBasicInfo(), "${UserInfoStore.getDistinctId()}", "android"
                    )
                }.retry(3)
        // The failure branch keeps only it.displayMessage, wrapped in a new Throwable inside
        // LiveDataFailure, so the original error object is not passed on.
        observable.subscribeResult({
            callback.onSuccess(it)
        }, {
            callback.onFailure(LiveDataFailure(Throwable(it.displayMessage)))
        })
    }
}
