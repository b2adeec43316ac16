/*
 * Fetches task lists, gold balance, task config and reward results from the task host and
 * publishes each result into its own MutableLiveData for observers. Every request uses the
 * Retrofit built once for the task host, unwraps the response through
 * JBDResponseTransformer.handleResult (except the sign-in call), and is registered with
 * addDisposable against the caller's LifecycleOwner. Error callbacks are empty, so a failed
 * request leaves its LiveData at the previous value. Refreshes chain: getUserTaskInfo also
 * triggers getEveryDayTaskInfo, and the reward and count calls come back to getUserTaskInfo after
 * a rejected claim or a saved count.
 */
package com.mg.xyvideo.module.task.viewmodel

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.erongdu.wireless.tools.utils.ToastUtil
import com.torsavio.netservice.bean.JBDResponseWrapBean
import com.torsavio.netservice.network.JBDNetWorkManager
import com.torsavio.netservice.network.extension.subscribeBy
import com.torsavio.netservice.network.response.JBDResponseTransformer
import com.mg.arch.addDisposable
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.task.data.FinishTaskBean
import com.mg.xyvideo.module.task.data.TaskBean
import com.mg.xyvideo.module.task.data.TaskConfig
import com.mg.xyvideo.module.task.data.TaskUserGoldBean
import com.mg.xyvideo.module.task.data.TaskWrapBean
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.log.LogUtil
import io.reactivex.Observable
import loan.lifecycle.BaseViewModel
import retrofit2.Retrofit

class TaskViewModel : BaseViewModel() {
    /**
     * Built once per view model for the task host; each method still creates a fresh CommonService
     * proxy with retrofit.create.
     */
    private val retrofit: Retrofit = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.URL_HOST_TASK)

    // 当前活动 任务 ，宝箱金币  任务
    var currentTaskList = MutableLiveData<TaskWrapBean>()

    /**
     * Written only by getCongfigInfo.
     */
    var taskConfig = MutableLiveData<TaskConfig>()

    /**
     * Written by getEveryDayTaskInfo, with each contained task already carrying the wrapper's
     * taskType.
     */
    var dayTaskList = MutableLiveData<TaskWrapBean>()

    // 用户余额、不一定是当前金币 当前金币集合在这
    var userCoin = MutableLiveData<TaskUserGoldBean>()

    // 看广告任务
    var taskOfWatchVideo = MutableLiveData<TaskWrapBean>()

    var onVideoWatchRewarded = MutableLiveData<Boolean>()

    // 完成任务
    var finishTaskBean = MutableLiveData<FinishTaskBean>()


    /**
     * Starts two independent requests, daily tasks first and then the user's current tasks; their
     * completions are not ordered, so currentTaskList and dayTaskList may update in either order.
     */
    fun getUserTaskInfo(owner: LifecycleOwner) {
        getEveryDayTaskInfo(owner)
        addDisposable(
            retrofit.create(CommonService::class.java)
                .getUserTaskInfo(UserInfoStore.id)
                .compose(JBDResponseTransformer.handleResult<TaskWrapBean>())
                .subscribe({
                    it?.let {
                        // 设置问号任务的 TaskType 跟随容器走
                        if (!it.getTaskList().isNullOrEmpty()) {
                            // Every TaskBean inherits the wrapper's taskType, e.g. a wrapper with
                            // taskType 2 and three tasks leaves all three tagged 2; an empty or
                            // null list is skipped.
                            for (taskBean in it.getTaskList()) {
                                taskBean.taskType = it.taskType
                            }
                        }
                    }
                    // Assigned after the copy, so observers only ever see tasks already tagged
                    // with the container's type.
                    currentTaskList.value = it
                }, { }), owner
        )
    }


    /**
     * Same tagging as the current-task request but writes dayTaskList; because getUserTaskInfo
     * calls this, every current-task refresh reloads daily tasks too.
     */
    fun getEveryDayTaskInfo(owner: LifecycleOwner) {
        addDisposable(
            retrofit.create(CommonService::class.java)
                .getEveryDayTaskInfo(UserInfoStore.id)
                .compose(JBDResponseTransformer.handleResult<TaskWrapBean>())
                .subscribe({
                    it?.let {
                        if (!it.getTaskList().isNullOrEmpty()) {
                            for (taskBean in it.getTaskList()) {
                                taskBean.taskType = it.taskType
                            }
                        }
                    }
                    dayTaskList.value = it
                }, { }), owner
        )
    }

    fun getUserCurrGold(owner: LifecycleOwner) {
        // Without a login no request is made and userCoin keeps its last value.
        if (!UserInfoStore.checkLogin()) {
            return
        }
        addDisposable(
            retrofit.create(CommonService::class.java)
                .getUserCurrGold(UserInfoStore.id)
                .compose(JBDResponseTransformer.handleResult<TaskUserGoldBean>())
                .subscribe({
                    userCoin.value = it
                }, { }), owner
        )
    }


    /**
     * 获取观看视频任务明细
     */
    fun getWatchVideoTasksDetail(owner: LifecycleOwner) {
        // The login state is read once, when this method runs, not when the stream is subscribed
        // or retried.
        val reqLogin = Observable.just(UserInfoStore.checkLogin())

        // When logged out the empty branch completes the stream without reaching the success
        // block. retry(3) resubscribes up to three extra times on an error from the task-info
        // call; since it sits before handleResult, errors raised while unwrapping are not retried,
        // and each retry reuses the same captured login value.
        addDisposable(
            reqLogin
                // 未登录时不请求
                .flatMap { isLogin: Boolean ->
                    if (isLogin) Observable.just(isLogin) else Observable.empty()
                }
                .flatMap { retrofit.create(CommonService::class.java).getTaskInfo() }
                .retry(3)

                .compose(JBDResponseTransformer.handleResult<List<TaskWrapBean>>())
                .subscribe({ data: List<TaskWrapBean> ->
                    val list: MutableList<TaskWrapBean> = java.util.ArrayList()
                    for (item in data) {
                        // Only wrappers of task type 3 are kept and the first one is published,
                        // e.g. types [1, 3, 3] publish the second wrapper; with no match
                        // taskOfWatchVideo is left untouched.
                        if (item.getTaskType() == 3) {
                            list.add(item)
                        }
                    }
                    list.firstOrNull()?.let {
                        taskOfWatchVideo.value = it
                    }

                    Log.e("data", " data =$data")
                }, { }), owner
        )
    }


    /**
     * 领取金币
     *
     * @param body            任务bean
     * @param owner           生命周期
     * @param taskDetailId    任务明细id
     */
    fun userGetGold(body: FinishTaskBean, owner: LifecycleOwner, taskDetailId: String = "") {
        // Sends id, type, gold and doubleGold from body plus taskDetailId, which is "" when the
        // caller omits it.
        addDisposable(
            retrofit.create(CommonService::class.java)
                .userGetGold(
                    body.taskId,
                    body.taskType,
                    body.gold,
                    body.doubleGold,
                    taskDetailId
                )
                .compose(JBDResponseTransformer.handleResult<FinishTaskBean>())
                .subscribe({
                    // Only state 1 counts as granted; the returned bean is stamped with the
                    // caller's taskDetailId before it reaches finishTaskBean.
                    if (it.state == 1) { // 领取成功
                        it.taskDetailId = taskDetailId
                        this.finishTaskBean.value = it
                    } else {
                        // On any other state the server's message is shown and both task lists are
                        // reloaded through getUserTaskInfo.
                        ToastUtil.show(it.errorMessage)
                        getUserTaskInfo(owner)
                    }
                }, { }), owner
        )
    }


    /**
     * 保存任务数量
     *
     * @param taskId 任务id
     */
    fun saveTaskFinishCount(
        taskId: Long,
        owner: LifecycleOwner
    ) {
        addDisposable(
            retrofit.create(CommonService::class.java)
                .saveTaskFinishCount(taskId)
                .compose(JBDResponseTransformer.handleResult<String>())
                .subscribe({
                    LogUtil.e("===================================完成任务------------")
                    // The returned string is ignored; success only triggers a reload of both task
                    // lists.
                    getUserTaskInfo(owner)
                }, { }), owner
        )
    }

    /**
     * The config request always passes the fixed argument "3".
     */
    fun getCongfigInfo(owner: LifecycleOwner) {
        addDisposable(
            retrofit.create(CommonService::class.java)
                .getCongfigInfo("3")
                .compose(JBDResponseTransformer.handleResult<TaskConfig>())
                .subscribe({ taskConfig ->
                    this.taskConfig.value = taskConfig
                }, { }), owner
        )
    }

    /**
     * 签到
     *
     * @param taskId
     */
    fun taskSaveSignPushTaskCnt(taskId: Long, owner: LifecycleOwner) {
        // Unlike the other calls this subscribes to the raw wrapper with subscribeBy and reads the
        // payload via response.get(); a null payload does nothing, and otherwise it branches on
        // state like userGetGold, but with an empty taskDetailId.
        addDisposable(
            retrofit.create(CommonService::class.java).taskSaveSignPushTaskCnt(taskId).subscribeBy(
                { response: JBDResponseWrapBean<FinishTaskBean> ->
                    response.get()?.let {
                        if (it.state == 1) {
                            // 奖励成功，成功才显示金额
                            it.taskDetailId = ""
                            finishTaskBean.value = it
                        } else {
                            ToastUtil.show(it.errorMessage)
                            getUserTaskInfo(owner)
                        }
                    }
                }, { }), owner
        )
    }


    private fun onItemClick(bean: TaskBean, adapterPosition: Int) {
    }

}
