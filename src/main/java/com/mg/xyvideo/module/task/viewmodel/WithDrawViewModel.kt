/*
 * Backs a withdrawal screen by loading page and withdrawal-type data into LiveData, submitting
 * withdrawal requests, and binding a WeChat or Alipay account to the user. WeChat binding runs
 * authorizateWechat, then getWxAuthorization (a UMShare platform-info request), then bindWechat
 * with type 1. Alipay binding runs userAuth to fetch an auth string, then authAlipay runs the
 * Alipay AuthTask on a worker thread and calls bindWechat with type 2. Outcomes reach the UI
 * through bindSuccess, errMessage and userDrawBean, and a successful withdrawal reloads
 * userDrawBean.
 */
package com.mg.xyvideo.module.task.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.AuthTask
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.erongdu.wireless.tools.utils.NetworkUtil
import com.erongdu.wireless.tools.utils.ToastUtil
import com.torsavio.netservice.network.exceptions.JBDApiException
import com.torsavio.netservice.network.response.JBDResponseTransformer
import com.mg.arch.addDisposable
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.task.data.AuthResultBean
import com.mg.xyvideo.module.task.data.WithDrawBean
import com.mg.xyvideo.module.task.data.WithdrawType
import com.mg.xyvideo.network.api.CommonService
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.functions.Consumer

class WithDrawViewModel : TaskBaseViewModel() {
    var userDrawBean = MutableLiveData<WithDrawBean>()
    var withdrawType = MutableLiveData<WithdrawType>()
    var bindSuccess = MutableLiveData<Boolean>()
    /**
     * Holds server errors with codes 4001 to 4004 from withdryApply, plus the locally built 4007
     * insufficient-balance error.
     */
    var errMessage = MutableLiveData<JBDApiException>()
    fun getUserTaskInfo(owner: LifecycleOwner) {
        addDisposable(
                retrofit.create(CommonService::class.java).withdryPageInfo(UserInfoStore.id)
                        .compose(JBDResponseTransformer.handleResult<WithDrawBean>())
                        .subscribe(Consumer {
                            // A null payload is ignored, so observers keep the previous page data.
                            if (it != null) {
                                userDrawBean.value = it
                            }
                        }, Consumer { ToastUtil.a(R.string.tip_net_error) }), owner)
    }

    fun getWithdrawTypeInfo(owner: LifecycleOwner) {
        addDisposable(
                retrofit.create(CommonService::class.java).withdryType(UserInfoStore.id)
                        .compose(JBDResponseTransformer.handleResult<WithdrawType>())
                        .subscribe(Consumer {
                            if (it != null) {
                                withdrawType.value = it
                            }
                        }, Consumer { ToastUtil.a(R.string.tip_net_error) }), owner)
    }


    /**
     * 提现申请
     */
    fun withdryApply(lifecycleOwner: LifecycleOwner, amount: Double,type:Int) {
        // The local balance check runs only once page info has loaded; if userDrawBean is still
        // null, the server decides. For example, with ableWithdry 0.5 and amount 1.0, errMessage
        // gets code 4007 and no request is sent.
        if (userDrawBean.value != null && userDrawBean.value!!.ableWithdry < amount) {
            errMessage.value = JBDApiException(
                    4007, "抱歉，金币不足，快去赚金币吧~"
            )
            return
        }
        // The network check comes after the balance check, so an insufficient balance is reported
        // even when offline.
        if (!NetworkUtil.a(MyApplication.getInstance())) {
            ToastUtil.a("网络异常")
            return
        }
        addDisposable(retrofit.create(CommonService::class.java)
                .withdryApply(UserInfoStore.id, amount, UserInfoStore.loginName,type)
                .compose(JBDResponseTransformer.handleResult<String>())
                .subscribe({
                    ToastUtil.a(it)
                    // Reloads page info so that userDrawBean shows the balance after the
                    // withdrawal.
                    getUserTaskInfo(lifecycleOwner)
                }, { throwable ->
                    if (throwable is JBDApiException) {
                        when (throwable.code) {
                            // These four codes go to observers of errMessage for the screen to
                            // handle; any other API code only shows a toast and is logged.
                            4001, 4002, 4003, 4004 -> errMessage.postValue(throwable)
                            else -> {
                                ToastUtil.a(throwable.displayMessage)
                                LogUtils.e("=========错误信息=================" + throwable.displayMessage)
                            }
                        }

                    } else {
                        ToastUtil.a(com.mg.xyvideo.R.string.tip_net_error)
                    }
                }), lifecycleOwner)
    }

    /**
     * 微信绑定
     */
    fun authorizateWechat(context: BaseActivity) {
        // Returns without posting to bindSuccess, so observers get no result when WeChat is
        // missing.
        if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showShort("您没有安装微信或微信版本过低")
            return
        }
        getWxAuthorization(context)
    }

    private fun getWxAuthorization(activity: BaseActivity) {
        val config = UMShareConfig()
        // Asks UMShare to run an authorization step when it fetches user info, so the callback
        // carries the openid and unionid needed for binding.
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(activity).setShareConfig(config)
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                LogUtils.e("onStart")
            }

            // A key missing from the map passes null; bindWechat rejects a null or empty openid or
            // unionid with a failure toast and bindSuccess false.
            override fun onComplete(share_media: SHARE_MEDIA, action: Int, map: Map<String, String>) {
                LogUtils.e(map)
                // 绑定微信
                bindWechat(activity,1,map["iconurl"], map["name"], map["openid"], map["unionid"])

            }

            override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
                LogUtils.e("onError")
                ToastUtils.showShort("微信授权失败")
            }

            override fun onCancel(share_media: SHARE_MEDIA, action: Int) {
                LogUtils.e("onCancel")
            }
        })
    }


    /**
     * Type 1 needs openid and unionid, and type 2 needs identity. Any other type returns silently
     * without posting to bindSuccess. Results use postValue because this is also called from the
     * Alipay worker thread, where setting value directly is not allowed.
     */
    private fun bindWechat(lifecycleOwner: LifecycleOwner, type: Int, headUrl: String? ="", nickName: String?="", openid: String?="", unionid: String?="", identity: String?="") {
        if (type==1){
            //微信
            if (StringUtils.isEmpty(openid)||StringUtils.isEmpty(unionid)){
                ToastUtil.a("微信绑定失败")
                bindSuccess.postValue(false)
                return
            }
        }else if (type==2){
            //支付宝
            if (StringUtils.isEmpty(identity)){
                ToastUtil.a("支付宝绑定失败")
                bindSuccess.postValue(false)
                return
            }
        }else{
            return
        }
        val service = retrofit.create(CommonService::class.java)
        // unionid is non-null here: type 1 checked it above, and the Alipay path passes an empty
        // string.
        addDisposable(service.bindWeChat(UserInfoStore.id, type, "" + headUrl, "" + nickName, "" + openid, unionid!!, identity)
                .compose(JBDResponseTransformer.handleResult<String>())
                .subscribe(Consumer {
                    ToastUtil.a(it)
                    // Posts true only after the server accepts the bind; a request error posts
                    // false.
                    bindSuccess.postValue(true)
                }, Consumer {
                    bindSuccess.postValue(false)
                    ToastUtil.a("绑定失败")
                })
                , lifecycleOwner)
    }


    /**
     * 支付宝授权
     */
    fun userAuth(context: BaseActivity){
        // The request is tied to the activity's lifecycle, and the server reply is the auth info
        // string handed to the Alipay SDK.
        addDisposable(retrofit.create(CommonService::class.java)
                .userAuth(UserInfoStore.id)
                .compose(JBDResponseTransformer.handleResult<String>())
                .subscribe(Consumer {
                    // A null auth string skips the Alipay flow, and nothing is posted to
                    // bindSuccess.
                    if (it!=null){
                        authAlipay(context,it)
                    }
                }, Consumer {
                    // A failed request posts false, so the screen can end any pending bind state.
                    bindSuccess.postValue(false)
                    ToastUtil.a(com.mg.xyvideo.R.string.tip_net_error)
                }), context)

    }

    /**
     *支付宝授权
     */
    private fun authAlipay(activity: BaseActivity, authInfo: String) {
        // authV2 blocks while the Alipay flow runs, so this runnable is started on a separate
        // thread rather than the main thread.
        val authRunnable = Runnable {
            // 构造AuthTask 对象
            val authTask = AuthTask(activity)
            // 调用授权接口，获取授权结果
            val result = authTask.authV2(authInfo, true)

            // AuthResultBean parses the raw result map from authV2 into a resultStatus, a
            // resultCode and a user id.
            val authResult = AuthResultBean(result, true)
            val resultStatus = authResult.resultStatus

            // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                val useid= authResult.getUserID();
                LogUtils.e("useid============="+useid)

                // An empty user id means no bind call is made and no result is posted to
                // bindSuccess.
                if (!TextUtils.isEmpty(useid)){
                    // Reuses the bind call with type 2: the WeChat fields are empty, and the
                    // Alipay user id is sent as identity.
                    bindWechat(activity,2,"","","","",useid)
                }
            } else {
                // 其他状态值则为授权失败
                bindSuccess.postValue(false)
            }
        }

        // 在子线程中执行授权
        val authThread = Thread(authRunnable)
        authThread.start()
    }



}
