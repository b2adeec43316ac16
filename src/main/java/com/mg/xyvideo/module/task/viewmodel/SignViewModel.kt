/*
 * Loads and updates daily sign-in and sign-push task data through CommonService and publishes the
 * results through LiveData fields. Every request is composed with
 * JBDResponseTransformer.handleResult and registered with addDisposable against the caller's
 * LifecycleOwner. Every error handler is empty, so a failed request leaves the LiveData unchanged.
 * getUserTaskInfo fills signData, and userSign and doubleSign read signDay from it, so it must
 * have loaded first or those calls send nothing. After a sign-in, or after a failed gold claim,
 * getUserTaskInfo runs again to refresh signData.
 */
package com.mg.xyvideo.module.task.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.erongdu.wireless.tools.utils.ToastUtil
import com.torsavio.netservice.network.response.JBDResponseTransformer
import com.mg.arch.addDisposable
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.task.data.FinishTaskBean
import com.mg.xyvideo.module.task.data.SignBean
import com.mg.xyvideo.module.task.data.SignGoldLogVoBean
import com.mg.xyvideo.module.task.data.SignPushTaskBean
import com.mg.xyvideo.module.task.data.SignPushTaskInfo
import com.mg.xyvideo.module.task.data.UserSignBean
import com.mg.xyvideo.network.api.CommonService

import io.reactivex.functions.Consumer

class SignViewModel: TaskBaseViewModel() {

    //--------------- user sign VM ------------
    var signData:MutableLiveData<SignBean> = MutableLiveData()
    /**
     * Filled by getSignPushTaskInfo; nothing in this class reads it back.
     */
    var signPushTaskInfo = MutableLiveData<SignPushTaskInfo>()

    /**
     * Set only when a sign or double-sign response has type 10.
     */
    var signGoldBean: MutableLiveData<SignGoldLogVoBean> = MutableLiveData<SignGoldLogVoBean>()
    var finishTaskBean: MutableLiveData<FinishTaskBean> = MutableLiveData<FinishTaskBean>()


    fun getUserTaskInfo(owner: LifecycleOwner){
        addDisposable( getRetrofit().create(CommonService :: class.java)
            .getSignInfo(UserInfoStore.id)
            .compose(JBDResponseTransformer.handleResult<SignBean>())
            .subscribe(Consumer {
                signData.value = it

            },Consumer<Throwable> {

            }), owner)
    }

    fun getSignPushTaskInfo(owner: LifecycleOwner){
        addDisposable(getRetrofit().create(CommonService::class.java)
                .getSignPushTaskInfo(UserInfoStore.id)
                .compose(JBDResponseTransformer.handleResult<SignPushTaskInfo>())
                .subscribe(Consumer {
                    signPushTaskInfo.value = it
                },Consumer<Throwable> {

                }),owner)

    }

    /**
     * Reports a count for taskId; both the String result and any error are ignored, so the caller
     * gets no feedback.
     */
    fun saveSignPushTaskCnt(owner: LifecycleOwner,taskId:Long){
        addDisposable(getRetrofit().create(CommonService :: class.java)
                .saveSignPushTaskCnt(UserInfoStore.id,taskId)
                .compose(JBDResponseTransformer.handleResult<String>())
                .subscribe(Consumer<String> {

                }, Consumer<Throwable> {

                }), owner)
    }

    /**
     * A day of -1 means use signData's signDay. For example, with signDay 3, passing no day sends
     * 3 and passing day 5 sends 5. If signData holds no value, no request is made.
     */
    fun userSign(owner:LifecycleOwner,signType: Int, day: Int = -1){
        signData.value?.signDay?.let {
            var signDay = it
            if(day != -1){
                signDay = day
            }
            addDisposable(getRetrofit().create(CommonService :: class.java)
                .userSign(UserInfoStore.id, signDay, signType)
                .compose(JBDResponseTransformer.handleResult<UserSignBean>())
                .subscribe(Consumer {
                    // Type 10 publishes the gold log for display; any other type only shows its
                    // message as a toast.
                    if (it.type == 10) {
                        signGoldBean.value = it.signGoldLogVo
                    }else{
                        ToastUtil.show(it.signGoldLogVo.message)
                    }
                    getUserTaskInfo(owner)
                },Consumer<Throwable> {

                }), owner)
        }
    }

    /**
     * Sends the current signDay from signData with the given plan id. Unlike userSign, a response
     * with a type other than 10 is dropped without a message.
     */
    fun doubleSign(owner:LifecycleOwner,signPlanId: String){
        signData.value?.apply {
            addDisposable(getRetrofit().create(CommonService :: class.java)
                .doubleSign(UserInfoStore.id, signDay, signPlanId)
                .compose(JBDResponseTransformer.handleResult<UserSignBean>())
                .subscribe(Consumer {
                    if (it.type == 10) {
                        signGoldBean.value = it.signGoldLogVo
                    }
                    getUserTaskInfo(owner)
                },Consumer<Throwable> {

                }), owner)
        }

    }

    /**
     * Claims gold for a push task, with the second argument fixed at 0 and the task's goldMin and
     * doubleGold amounts; taskDetailId is optional.
     */
    fun userGetGold(body: SignPushTaskBean, owner: LifecycleOwner,taskDetailId: String = ""){
        addDisposable(getRetrofit().create(CommonService :: class.java)
            .userGetGold(body.taskId,0, body.goldMin, body.doubleGold,taskDetailId)
            .compose(JBDResponseTransformer.handleResult<FinishTaskBean>())
            .subscribe(Consumer {
                // State 1 counts as success; the caller's taskDetailId is copied onto the result,
                // which goes to finishTaskBean.
                if(it.state == 1){
                    it.taskDetailId = taskDetailId;
                    finishTaskBean.value = it
                }else{
                    ToastUtil.show(it.errorMessage)
                    //如果完成失败 需要重新获取任务列表
                    getUserTaskInfo(owner)
                }
            }, Consumer<Throwable> {

            }), owner)
    }
}
