/*
 * Gates actions behind a logged-in user and runs the WeChat login flow. login runs the callback
 * only when UserInfoStore.id is positive. Otherwise showLoginDialog offers WeChat or phone login,
 * and both paths end in getWxAuthorization. That method gets WeChat user info through the Umeng
 * SDK and passes openid, name and icon URL to wxLogin, which posts them with device data and push
 * tokens through the shared retrofit. A successful response goes to loginSuccess, which resets
 * task data, stores the user, updates analytics, posts a refresh event and may show a one-time
 * reward dialog; failures go to WxLoginErrorConsumer.
 */
package com.mg.xyvideo.module.common

import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.erongdu.wireless.tools.utils.ToastUtil
import com.torsavio.netservice.network.JBDNetWorkManager
import com.torsavio.netservice.network.exceptions.JBDApiException
import com.torsavio.netservice.network.response.JBDResponseTransformer
import com.mg.arch.addDisposable
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.event.EventMineRefreshData
import com.mg.xyvideo.module.login.LoginData
import com.mg.xyvideo.module.login.LoginPhoneDialog
import com.mg.xyvideo.module.login.LoginSuccessDialog
import com.mg.xyvideo.module.login.LoginWxDialog
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.task.view.activity.WithDrawActivity
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.point.PopwindowLoginBuilder
import com.mg.xyvideo.point.WithDrawBuilder
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskWatchVideoSpDB
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.DeviceUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit

object LoginUtils {

    /**
     * Built once, when the object is first used, against AppConfig.ANOY_USER_ID_HOST; wxLogin
     * creates a CommonService from it on each call.
     */
    val retrofit: Retrofit = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.ANOY_USER_ID_HOST)

    @JvmStatic
    fun login(context: FragmentActivity, source: String, callback: () -> Unit) {
        // An id of zero or below counts as logged out, the same test getUserId and isLoggedIn use.
        // The callback is not run after a login started from the dialog succeeds, so the caller
        // has to call login again.
        if (UserInfoStore.id <= 0) {
            showLoginDialog(context, source);
        } else {
            callback.invoke()
        }
    }

    fun showLoginDialog(context: FragmentActivity, source: String) {

        var builder =  LoginWxDialog.Builder(context)
        // Both counts come from the optional loginDialogBean and are read once, when the dialog is
        // built.
        val addUserStr = SharedBaseInfo.getInstance().loginDialogBean?.addUsers;
        val withdrawUserStr = SharedBaseInfo.getInstance().loginDialogBean?.withdryUsers;

        // When loginDialogBean or its fields are null, the title and info text contain the
        // literal "null".
        builder.setSource(source)
            .setTitle(SharedBaseInfo.getInstance().loginDialogBean?.withdryAmount.toString() + "元即可提现")
            .setInfo("今日新增<em>"+addUserStr+"</em>位用户，已累计<em>"+withdrawUserStr+"</em>人参与提现")
            .setWxLogin({ v ->
                run {
                    // The report records type 1 for WeChat and type 2 for phone, each with the
                    // caller's source.
                    PopwindowLoginBuilder().withTypeAndSource(1,source).report()
                    // The cast throws ClassCastException when context is a FragmentActivity that
                    // is not a BaseActivity; the same cast is made on the phone dialog's path.
                    getWxAuthorization(context as BaseActivity)
                }
            })
            .setPhoneLogin({ v ->
                run {
                    PopwindowLoginBuilder().withTypeAndSource(2,source).report()
                    // The phone dialog's own WeChat button goes to the same authorization, but
                    // without a PopwindowLoginBuilder report.
                    LoginPhoneDialog.Builder(context).setWxLogin({v ->
                        run {
                            getWxAuthorization(context as BaseActivity)
                        }
                    }).show()

                }
            }).show()
    }

    @JvmStatic
    fun getUserId(): String {
        // A logged-out user gives an empty string, not "0"; for example, id 0 returns "" and id 42
        // returns "42".
        return if (UserInfoStore.id > 0)
            UserInfoStore.id.toString()
        else
            ""
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = UserInfoStore.id > 0


    private fun getWxAuthorization(activity: BaseActivity) {
        // The config is set on UMShareAPI.get(activity) before getPlatformInfo is called, so it
        // applies to this request.
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(activity)
            .setShareConfig(config)
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {
                LogUtils.e("onStart")
            }

            override fun onComplete(platform: SHARE_MEDIA, action: Int, map: MutableMap<String, String>) {
                LogUtils.e(map)
                // If openid, name or iconurl is missing, error("") throws IllegalStateException
                // inside the callback and wxLogin is never called.
                wxLogin(
                    activity,
                    map["openid"] ?: error(""),
                    map["name"] ?: error(""),
                    map["iconurl"] ?: error("")
                )
            }

            override fun onError(platform: SHARE_MEDIA, action: Int, throwable: Throwable) {
                LogUtils.e("onError")
                ToastUtils.showShort("微信授权失败")
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                // A cancelled authorization is only logged; the user gets no toast.
                LogUtils.e("onCancel")
            }

        })
    }

    private fun wxLogin(activity: BaseActivity, openid: String, name: String, iconurl: String) {
        // The push tokens are read from SharedBaseInfo when the request is made, so each holds
        // whatever was stored by then.
        val huaWeiToken = SharedBaseInfo.getInstance().huaweiPushToken
        val vivoToken = SharedBaseInfo.getInstance().vivoPushToken
        val miToken = SharedBaseInfo.getInstance().xiaomiPushToken
        val oppoToken = SharedBaseInfo.getInstance().oppoPushToken
        val service = retrofit.create(CommonService::class.java)
        // The subscription is registered through addDisposable together with the activity. Results
        // arrive either in loginSuccess or in WxLoginErrorConsumer.
        addDisposable(
            service.wecharLogin(
                openid,
                name,
                iconurl,
                DeviceUtil.getUniqueDeviceId(),
                DeviceUtil.getVersionName(MyApplication.getInstance()),
                Build.VERSION.RELEASE,
                AndroidUtils.getMarketId(activity),
                "android",
                SharedBaseInfo.getInstance().deviceToken,
                huaWeiToken,
                vivoToken,
                oppoToken,
                miToken,
                ConstHelper.getLoginExtra(),
                "android",
                UserInfoStore.getTouristId()
            )
                .compose(JBDResponseTransformer.handleResult())
                .subscribe(Consumer { result ->
                    loginSuccess(activity, result)
                }, WxLoginErrorConsumer),
            activity
        )
    }

    /**
     * Server-side JBDApiException messages are shown as a toast; any other error is printed and
     * shown as a network error.
     */
    private object WxLoginErrorConsumer : Consumer<Throwable> {
        /**
         * Errors come either from the request itself or from JBDResponseTransformer.handleResult.
         */
        override fun accept(t: Throwable) {
            handleError(t)
        }

        private fun handleError(e: Throwable) {
            if (e is JBDApiException) {
                ToastUtil.show(e.message)
            } else {
                e.printStackTrace()
                ToastUtil.show("网络异常")
            }
        }
    }

    private fun loginSuccess(activity: BaseActivity, data: LoginData) {
        // Task progress is reset before the new user's info is saved.
        TaskWatchVideoSpDB.instance.reset()
        // The flag is true when createTime and updateTime format to the same value, for example
        // when both fall on the same formatted date.
        SensorsUtils.trackLogin("Login",AndroidUtils.formatDate(data.userInfo.createTime) == AndroidUtils.formatDate(data.userInfo.updateTime))
        UserInfoStore.saveUserInfo(data.userInfo, data.token)
        // The analytics login, profile and super properties are set after saveUserInfo, and flush
        // runs last.
        SensorsUtils.login(activity)
        SensorsUtils.setProfile(activity)
        SensorsUtils.registerSuperProperties(activity)
        SensorsUtils.flush()
        EventBus.getDefault().post(EventMineRefreshData())

        // The reward dialog shows only while this flag is set. myAmount is forced with !!, so a
        // null loginDialogBean or myAmount throws here.
        if (SharedBaseInfo.getInstance().isFirstLogin) {
            // The flag is cleared before the dialog is built. If setMoney then throws, the flag
            // stays false, so the reward dialog is not offered on the next login either.
            SharedBaseInfo.getInstance().isFirstLogin = false
            LoginSuccessDialog.Builder(activity)
                .setMoney(SharedBaseInfo.getInstance().loginDialogBean?.myAmount!!)
                .setTitle(
                    if (SharedBaseInfo.getInstance().loginDialogBean?.windowWord != null)
                        SharedBaseInfo.getInstance().loginDialogBean?.windowWord.toString()
                    else "快来领取"
                )
                .setWithdraw({ v ->
                    run {
                        // The withdraw click reports source 2 with money "0" before it opens
                        // WithDrawActivity.
                        WithDrawBuilder().setSource(2).setMoney("0").report()
                        ActivityUtils.startActivity(Intent(activity, WithDrawActivity::class.java))
                    }
                })
                .show()
        }
    }
}
