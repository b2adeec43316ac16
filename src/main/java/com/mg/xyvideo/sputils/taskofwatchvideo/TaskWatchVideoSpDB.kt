/*
 * Tracks progress on a video-watching task through one shared instance. loadTaskInfo fetches the
 * task list and hands the chosen task to updateTask, which picks the active detail, derives
 * preference keys per day, reconciles local and server counts, starts a one-second timer and
 * registers with the player. Player callbacks then add distinct video URLs to a JSON list and bump
 * a watch-time counter, both kept in shared preferences under those keys. As thresholds are met
 * the code uploads a watch log, moves the detail to the waiting-reward status and publishes
 * status, progress, remaining count, tip and reward flags through Rx processors. finishTask claims
 * the reward once the detail is waiting for it, and reset cancels pending work and clears
 * in-memory state but leaves the stored counters in place.
 */
package com.mg.xyvideo.sputils.taskofwatchvideo

import cn.jzvd.Jzvd
import cn.jzvd.listerners.IVideoPlayerStateChangeListerner
import com.erongdu.wireless.tools.utils.ToastUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torsavio.netservice.network.JBDNetWorkManager
import com.torsavio.netservice.network.response.JBDBaseResponse
import com.torsavio.netservice.network.response.JBDResponseTransformer
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.task.data.FinishTaskBean
import com.mg.xyvideo.module.task.data.TaskBean
import com.mg.xyvideo.module.task.data.TaskDetailBean
import com.mg.xyvideo.module.task.data.TaskStatueBean
import com.mg.xyvideo.module.task.data.checkUnstart
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.sputils.JBDSharePreferenceUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.processors.ReplayProcessor
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.concurrent.TimeUnit
import retrofit2.Response
import retrofit2.Retrofit

class TaskWatchVideoSpDB() : IVideoPlayerStateChangeListerner {

    private var currentTask: TaskBean? = null
    private var currentTaskDetail: TaskDetailBean? = null
    /**
     * Detail the tip was last shown for; refreshRewardState compares against it so the tip fires
     * once per detail, and reset clears it.
     */
    private var notifiedTaskDetail: TaskDetailBean? = null
    /**
     * While true, insertVideoId and updateVideoProgress record nothing; pause and resume toggle
     * it.
     */
    private var paused = false
    private var countdownDisposable: Disposable? = null
    private var taskListDisposable: Disposable? = null
    private var logDisposable: Disposable? = null
    /**
     * Preference keys for the watched-URL JSON list and the watch-time counter; these defaults
     * apply only until updateTask replaces them with keys scoped to day, user, task and detail.
     */
    private var videoCountKey = "DEFAULT_VIDEO_COUNT"
    private var videoTimeCountKey = "DEFAULT_VIDEO_TIME_COUNT"
    private var loginActionDateKey = "mKeyLoginActionDateArray"
    /**
     * JSON array of userId_yyMMdd strings written by recordSignAction; refreshRewardState uses its
     * length to choose which tip rule applies.
     */
    var loginActionDateArray by JBDSharePreferenceUtil(loginActionDateKey, "[]")
    /**
     * In-memory keys of the form taskId_userId_detailId whose watch log succeeded after both
     * thresholds were met; a key here stops further uploads for that detail.
     */
    private var watchedKeys = HashSet<String>()
    private var lastTipDateKey = "DEFAULT_LAST_NOTIFICATION_DATE"
    /**
     * Publish processors deliver only values emitted after subscription, while the replay
     * processors below keep the last value, so a late subscriber still sees the current tip, load
     * and reward state.
     */
    var taskStatusProcessor: PublishProcessor<Int> = PublishProcessor.create()
    var progressProcessor: PublishProcessor<Int> = PublishProcessor.create()
    var remainingCountProcessor: PublishProcessor<String> = PublishProcessor.create()
    var tipProcessor: ReplayProcessor<Boolean> = ReplayProcessor.createWithSize(1)
    var taskLoadedProcessor: ReplayProcessor<Boolean> = ReplayProcessor.createWithSize(1)
    var rewardProcessor: ReplayProcessor<Boolean> = ReplayProcessor.createWithSize(1)
    private val retrofit: Retrofit

    init {
        // Every task request in this class goes through this Retrofit built for the task host.
        retrofit = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.URL_HOST_TASK)
    }

    /**
     * URLs accepted in this session; checked alongside the stored list so one URL is not counted
     * twice, and cleared only by reset.
     */
    private var pendingVideoIds = HashSet<String>()
    val gson: Gson = Gson()

    /**
     * 更新/处理视频ID
     * set中不存在改ID则处理
     * @param videoId
     */
    fun insertVideoId(videoId: String) {
        // Nothing is recorded for logged-out users or while paused.
        if (UserInfoStore.checkLogin() && paused.not()) {
            var videoObject by JBDSharePreferenceUtil(videoCountKey, "[]")
            val videoIdList = Gson().fromJson<ArrayList<String>>(
                videoObject,
                object : TypeToken<ArrayList<String>>() {}.type
            )
            // A URL counts only if it is new to both the stored list and this session and contains
            // http; the numeric placeholders written by updateTask never contain it, so they
            // cannot collide with real URLs.
            if (!videoIdList.contains(videoId) && !pendingVideoIds.contains(videoId) && videoId.contains(
                    "http"
                )
            ) {
                videoIdList.add(videoId)
                videoObject = gson.toJson(videoIdList)
                pendingVideoIds.add(videoId)
                // Status is re-evaluated before the upload check, so a detail that has just
                // reached both thresholds is already marked as waiting for reward.
                checkTaskStatus()
                //检测视频id列表更改
                currentTaskDetail?.run tasks@{
                    // The log is uploaded only when the time and count thresholds are both met and
                    // no upload has yet succeeded for this task, user and detail.
                    this.takeIf { (videoTime - videoTimeCount) <= 0 && videoCount <= videoIdList.size && this@TaskWatchVideoSpDB.watchedKeys.contains(
                        "${currentTask?.taskId}_${UserInfoStore.id}_${currentTaskDetail?.taskDetailId}"
                    ).not() }?.run {
                        uploadWatchLog()
                    }
                    (videoCount - currentTaskFinishCount).let { if (it >= 0) it else 0 }
                        .toString().run {
                            // Remaining is videoCount minus stored entries, floored at zero: 5
                            // required with 7 stored gives 0.
                            remainingCountProcessor.onNext(this)
                        }
                }
            }
        }
    }

    /**
     * 更新视频时间处理
     */
    private fun updateVideoProgress() {
        if (UserInfoStore.checkLogin() && paused.not()) {
            // Each progress callback adds one unit to the stored counter, so watch time is
            // measured in callbacks, not in media time.
            var videoTimeCount by JBDSharePreferenceUtil(videoTimeCountKey, 0)
            videoTimeCount++
            currentTaskDetail?.run {
                // Once the time requirement is met, the count is checked against a fresh read of
                // the stored list before uploading.
                if ((videoTime - videoTimeCount) <= 0) {
                    var videoObject by JBDSharePreferenceUtil(videoCountKey, "[]")
                    val videoIdList = Gson().fromJson<ArrayList<String>>(
                        videoObject,
                        object : TypeToken<ArrayList<String>>() {}.type
                    )
                    if (videoCount <= videoIdList.size && this@TaskWatchVideoSpDB.watchedKeys.contains(
                            "${currentTask?.taskId}_${UserInfoStore.id}_${currentTaskDetail?.taskDetailId}"
                        ).not()
                    ) {
                        uploadWatchLog()
                    }
                    refreshRewardState()
                }
                // Progress is the percentage of the required time: 30 units of a required 60 gives
                // 50.
                val progress = videoTimeCount * 1.0f / currentVideoTime * 100
                progressProcessor.onNext(progress.toInt())
            }
            checkTaskStatus()
        }
    }

    /**
     * 检测任务当前状态
     */
    private fun checkTaskStatus() {
        // Copies the stored counters into the detail, then promotes WAITING_DONE to WATING_REWARD
        // when both thresholds are reached; otherwise it republishes WAITING_DONE unless
        // checkUnstart holds for the detail.
        var currentTaskWatchedTime by JBDSharePreferenceUtil(videoTimeCountKey, 0)
        var currentTaskWatchedCountArray by JBDSharePreferenceUtil(videoCountKey, "[]")
        val watchedVideoCount = Gson().fromJson<ArrayList<String>>(
            currentTaskWatchedCountArray,
            object : TypeToken<ArrayList<String>>() {}.type
        ).size
        currentTaskDetail?.run {
            videoFinishTime = currentTaskWatchedTime
            videoFinishCount = watchedVideoCount
            when (taskStatus) {
                TaskStatueBean.STATUE_WAITING_DONE -> {
                    if (videoTime <= currentTaskWatchedTime && videoCount <= watchedVideoCount) {
                        currentTaskDetail?.taskStatus = TaskStatueBean.STATUE_WATING_REWARD
                        taskStatusProcessor.onNext(TaskStatueBean.STATUE_WATING_REWARD)
                    } else if (!checkUnstart(this)) {
                        taskStatusProcessor.onNext(TaskStatueBean.STATUE_WAITING_DONE)
                    }
                }
                else -> {
                    TaskStatueBean.STATUE_WATING_REWARD
                }
            }
        }
    }

    /**
     * Makes taskBean current and rebuilds all derived state; loadTaskInfo calls it after each
     * successful fetch.
     */
    fun updateTask(taskBean: TaskBean) {
        currentTask = taskBean

        // With no detail list there is nothing to track, so the detail is cleared and WAITING_DONE
        // is published before returning.
        taskBean.takeIf { it.taskDetailList == null }?.run {
            currentTaskDetail = null
            taskStatusProcessor.onNext(TaskStatueBean.STATUE_WAITING_DONE)
            return
        }
        // Picks the first detail still in progress or awaiting reward; if none qualifies, the
        // previous detail is kept.
        currentTaskDetail = taskBean.taskDetailList?.filter {
            it.taskStatus == TaskStatueBean.STATUE_WAITING_DONE || it.taskStatus == TaskStatueBean.STATUE_WATING_REWARD
        }?.firstOrNull() ?: currentTaskDetail
        // Keys join the yyMMdd date, user id, task id and detail id, so counters start empty each
        // day and for each detail. They are built before the override below, so a finished last
        // detail is still read under the keys of the detail picked above.
        StringBuilder(SimpleDateFormat("yyMMdd").format(Date())).run {
            append("_")
            append(UserInfoStore.id)
            append("_")
            append(currentTask?.taskId)
            append("_")
            append(currentTaskDetail?.taskDetailId)
            append("_")

            val keyPrefix = toString()
            videoCountKey = keyPrefix + "VIDEO_COUNT"
            videoTimeCountKey = keyPrefix + "VIDEO_TIME_COUNT"
        }

        taskBean.run {
            // When the last detail is already done it becomes current, so the task reports as
            // finished.
            taskDetailList?.takeIf { it.lastOrNull()?.taskStatus == TaskStatueBean.STATUE_ALREADY_DONE }
                ?.run {
                    currentTaskDetail = this.lastOrNull()
                }
        }

        (if (UserInfoStore.checkLogin()) currentTaskDetail?.takeIf { checkUnstart(it) }?.run {
            TaskStatueBean.STATUE_DEFAULT
        } ?: currentTaskDetail?.taskStatus
        else TaskStatueBean.STATUE_DEFAULT)
            .run {
                // The base status is DEFAULT when logged out or when checkUnstart holds, otherwise
                // the detail's own status. It is used as is only while both stored counters are
                // zero; otherwise the counters decide, and a done detail shows as DEFAULT.
                if (currentTaskFinishCount == 0 && videoTimeCount == 0) {
                    taskStatusProcessor.onNext(this)
                } else {
                    if (currentTaskDetail?.taskStatus == TaskStatueBean.STATUE_ALREADY_DONE) {
                        taskStatusProcessor.onNext(TaskStatueBean.STATUE_DEFAULT)
                    } else if (videoTimeCount >= currentVideoTime && currentTaskFinishCount >= currentVideoCount) {
                        taskStatusProcessor.onNext(TaskStatueBean.STATUE_WATING_REWARD)
                    } else if (UserInfoStore.checkLogin()) {
                        taskStatusProcessor.onNext(TaskStatueBean.STATUE_WAITING_DONE)
                    } else {
                        taskStatusProcessor.onNext(TaskStatueBean.STATUE_DEFAULT)

                    }
                }
            }
        // Replayed, so screens that subscribe later still learn that loading finished.
        taskLoadedProcessor.onNext(true)

        var localVideoWatchedObj by JBDSharePreferenceUtil(videoCountKey, "[]")
        val tempDatas = Gson().fromJson<ArrayList<String>>(
            localVideoWatchedObj,
            object : TypeToken<ArrayList<String>>() {}.type
        )
        // With nothing stored locally, the server's finished count becomes numeric placeholders: a
        // count of 3 stores 1, 2 and 3.
        if (tempDatas.size == 0) {
            currentTaskDetail?.run {
                this.videoFinishCount.takeIf { it != 0 }?.run {
                    for (index in 1..this) {
                        tempDatas.add(index.toString())
                    }
                    localVideoWatchedObj = gson.toJson(tempDatas)
                }
            }
        } else {
            currentTaskDetail?.run {
                // When the server count is larger, placeholders bring the local entries up to it,
                // so 2 local plus a server count of 5 gives size 5. Otherwise the local size
                // overwrites the server count.
                this.videoFinishCount.takeIf { it > tempDatas.size }?.run {
                    for (index in tempDatas.size + 1..this) {
                        tempDatas.add(index.toString())
                    }
                    localVideoWatchedObj = gson.toJson(tempDatas)
                } ?: run { currentTaskDetail?.videoFinishCount = tempDatas.size }
            }
        }
        var localVideoTimeCount by JBDSharePreferenceUtil(videoTimeCountKey, 0)
        // Watch time merges the same way and keeps the larger value. Local 40 with server 25
        // leaves 40 stored and writes 40 into the detail, while server 60 would overwrite the
        // local 40.
        if (localVideoTimeCount == 0) {
            currentTaskDetail?.run {
                this.videoFinishTime.takeIf { it != 0 }?.run {
                    localVideoTimeCount = this
                }
            }
        } else {
            currentTaskDetail?.run {
                this.videoFinishTime.takeIf { it > localVideoTimeCount }?.run {
                    localVideoTimeCount = this
                } ?: run { currentTaskDetail?.videoFinishTime = localVideoTimeCount }
            }
        }
        val videoProgress = videoTimeCount * 1.0f / currentVideoTime * 100
        progressProcessor.onNext(videoProgress.toInt())
        // The previous timer is disposed first, so only one refreshRewardState loop runs each
        // second.
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(
            1000,
            TimeUnit.MILLISECONDS
        ).subscribe(
            { refreshRewardState() },
            { throwable -> throwable.printStackTrace() }
        )
        // Adds this instance to the player's listener list, guarded against duplicate entries.
        registerPlayerListener()
        // 5 required with 2 stored publishes 3; a result of zero hides the tip instead of
        // publishing a count.
        currentVideoCount.minus(currentTaskFinishCount)
            .let { if (it < 0) 0 else it }
            .toString().run {
                if (this != "0") {
                    remainingCountProcessor.onNext(this)
                } else {
                    tipProcessor.onNext(false)
                }
            }
    }

    private fun registerPlayerListener() {
        if (!Jzvd.d.contains(this)) Jzvd.d.add(this)
    }

    /**
     * Runs every second from the timer and again after the time threshold in updateVideoProgress.
     * It publishes the remaining count, decides whether to show the tip and sets the reward flag.
     */
    private fun refreshRewardState() {
        if (UserInfoStore.checkLogin().not()) {
            return
        }
        val remaining = (currentTaskDetail?.videoCount ?: 0).minus(currentTaskFinishCount)
            .let { if (it < 0) 0 else it }
            .toString()
        remainingCountProcessor.onNext(remaining)
        currentTaskDetail?.run {
            if (taskStatus == TaskStatueBean.STATUE_WAITING_DONE) {
                var signDateArray by JBDSharePreferenceUtil(loginActionDateKey, "[]")
                val logs = Gson().fromJson<ArrayList<String>>(
                    signDateArray,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
                val action = "${UserInfoStore.id}_${SimpleDateFormat("yyMMdd").format(Date())}"
                var lastTipTime by JBDSharePreferenceUtil(lastTipDateKey, "")
                // With at most three sign entries, a tip shows once per detail when the time
                // requirement is met. Beyond that, it shows only if no detail has been notified
                // yet in this instance and no tip was shown today for this user.
                if (logs.size <= 3) {
                    if (notifiedTaskDetail?.taskDetailId != taskDetailId && (videoTime - videoTimeCount) <= 0) {
                        tipProcessor.onNext(true)
                        lastTipTime = action
                        notifiedTaskDetail = this
                    }

                } else if (notifiedTaskDetail == null && lastTipTime != action && (videoTime - videoTimeCount) <= 0) {
                    tipProcessor.onNext(true)
                    notifiedTaskDetail = this
                    lastTipTime = action
                }
                rewardProcessor.onNext(true)

            } else {
                rewardProcessor.onNext(false)
            }
        }
        // A remaining count of zero overrides the flags set above and hides both tip and reward.
        if (remaining == "0") {
            tipProcessor.onNext(false)
            rewardProcessor.onNext(false)
        }
    }


    /**
     * The finished count is the size of the stored URL list, placeholders included.
     */
    private val currentTaskFinishCount: Int
        get() {
            var videoObject by JBDSharePreferenceUtil(videoCountKey, "[]")
            return Gson().fromJson<ArrayList<String>>(
                videoObject,
                object : TypeToken<ArrayList<String>>() {}.type
            ).size
        }
    private val videoTimeCount: Int
        get() {
            val timecount by JBDSharePreferenceUtil(videoTimeCountKey, 0)
            return timecount
        }
    /**
     * These defaults of 1 when no detail is set keep the progress division and the remaining count
     * defined.
     */
    private val currentVideoTime: Int
        get() = currentTaskDetail?.videoTime ?: 1
    private val currentVideoCount: Int
        get() = currentTaskDetail?.videoCount ?: 1

    /**
     * Sends the watch log, resubscribing up to three times on error. On success the detail's key
     * joins watchedKeys only if both thresholds still hold.
     */
    private fun uploadWatchLog() {
        logDisposable = buildWatchLogObservable()
            .retry(3)
            .compose(JBDResponseTransformer.handleResult())
            .map { }
            .subscribe(
                {
                    currentTaskDetail?.takeIf {
                        it.videoCount <= currentTaskFinishCount && it.videoTime <= videoTimeCount
                    }?.takeIf {
                        watchedKeys.add("${currentTask?.taskId}_${UserInfoStore.id}_${currentTaskDetail?.taskDetailId}")
                    }

                },
                { throwable -> throwable.printStackTrace() }
            )
    }


    /**
     * Returns the save request carrying task id, detail id and the stored URL count. With no user
     * id (which also clears the tip and reward flags) or no detail it returns an empty observable,
     * so subscribers complete without a value and finishTask never reaches the gold request.
     */
    fun buildWatchLogObservable(): Observable<Response<JBDBaseResponse<Any>>> {
        if (UserInfoStore.id <= 0) {
            tipProcessor.onNext(false)
            rewardProcessor.onNext(false)
            return Observable.empty()

        }
        if (currentTaskDetail == null) {
            return Observable.empty()
        }

        // Starting a new log cancels any upload still in flight.
        logDisposable?.dispose()
        val taskId = currentTask?.taskId ?: 0L
        val taskDetailId = currentTaskDetail?.taskDetailId?.toInt() ?: 0
        var videoObject by JBDSharePreferenceUtil(videoCountKey, "[]")
        val watchedVideoCount = Gson().fromJson<ArrayList<String>>(
            videoObject,
            object : TypeToken<ArrayList<String>>() {}.type
        ).size
        var storedVideoTime by JBDSharePreferenceUtil(videoTimeCountKey, 0)
        storedVideoTime
        return retrofit.create(CommonService::class.java).saveVTaskInfoNew(
            taskId,
            taskDetailId.toString(),
            watchedVideoCount.toString()
        )

    }


    /**
     * Uses the first task of the first group whose taskType is 3; an empty result or an error
     * publishes false on taskLoadedProcessor.
     */
    fun loadTaskInfo() {
        taskListDisposable?.dispose()
        taskListDisposable = retrofit.create(CommonService::class.java)
            .getTaskInfo()
            .compose(JBDResponseTransformer.handleResult())
            .subscribe(
                {
                    it.firstOrNull { it.taskType == 3 }?.taskList?.firstOrNull()?.let(this::updateTask)
                        ?: run {
                            taskLoadedProcessor.onNext(false)
                        }

                },
                {
                    taskLoadedProcessor.onNext(false)
                })

    }

    fun getRewardGoldText() = currentTaskDetail?.rewardGold?.toString() ?: ""

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    fun hideTip() {
        tipProcessor.onNext(false)
    }

    /**
     * Cancels the timer and requests and clears in-memory state. Stored counters stay, so a later
     * updateTask for the same day and detail resumes from them.
     */
    fun reset() {
        countdownDisposable?.dispose()
        taskListDisposable?.dispose()
        logDisposable?.dispose()
        watchedKeys.clear()
        pendingVideoIds.clear()
        notifiedTaskDetail = null
        currentTaskDetail = null
        taskStatusProcessor.onNext(TaskStatueBean.STATUE_DEFAULT)
        currentTask = null
        currentTaskDetail = null
    }

    /**
     * Adds userId_yyMMdd to the stored sign list at most once per user per day; the list's length
     * feeds the tip rule in refreshRewardState.
     */
    fun recordSignAction() {
        if (UserInfoStore.checkLogin().not()) {
            return
        }
        val action = "${UserInfoStore.id}_${SimpleDateFormat("yyMMdd").format(Date())}"
        loginActionDateArray.run logto@{
            Gson().fromJson<ArrayList<String>>(
                this,
                object : TypeToken<ArrayList<String>>() {}.type
            )
                .run sign@{
                    this@sign.filter {
                        it == action
                    }.run {
                        if (isEmpty()) {
                            this@sign.add(action)
                            loginActionDateArray = gson.toJson(this@sign)
                        }
                    }
                }
        }
    }

    /**
     * The four single-URL callbacks route to insertVideoId, whose checks make each URL count once.
     * The progress callback adds watch time, and the remaining two callbacks do nothing.
     */
    override fun a(url: String) {
        insertVideoId(url)
    }

    override fun a(url: String, progress: Long, max: Long) {
        updateVideoProgress()
    }

    override fun c(url: String) {
        insertVideoId(url)
    }

    override fun d(url: String) {
        insertVideoId(url)
    }

    override fun f(url: String) {
        insertVideoId(url)
    }

    override fun b(url: String) {
    }

    override fun e(error: String) {
    }

    /**
     * Claims the reward only for a logged-in user whose detail is WATING_REWARD. The watch log is
     * sent first and the gold request is chained on its response. State 1 stamps the detail id on
     * the result, any other state shows its errorMessage as a toast, and the result is passed on
     * either way.
     */
    fun finishTask(): Observable<FinishTaskBean> {
        if (UserInfoStore.checkLogin()) {
            currentTaskDetail?.takeIf { it.taskStatus == TaskStatueBean.STATUE_WATING_REWARD }?.run {
                return buildWatchLogObservable()
                    .flatMap {
                        retrofit.create(CommonService::class.java)
                            .userGetGold(
                                currentTask?.taskId ?: 0L,
                                currentTask?.taskType ?: 0,
                                0,
                                0,
                                currentTaskDetail?.taskDetailId.toString()
                            )
                    }
                    .compose(JBDResponseTransformer.handleResult())
                    .map { data: FinishTaskBean ->
                        if (data.state == 1) {
                            data.taskDetailId = currentTaskDetail?.taskDetailId.toString()
                        } else {
                            ToastUtil.a(data.errorMessage)
                        }
                        data
                    }
            }
            // Every other case returns an error observable instead of throwing.
            return Observable.error(Throwable("还未达到待领取状态"))
        } else {
            return Observable.error(Throwable("用户未登陆"))
        }

    }

    fun refreshTaskInfo() {
        loadTaskInfo()
    }

    fun release() {
    }

    companion object {
        /**
         * Shared instance; only this class can replace it.
         */
        var instance = TaskWatchVideoSpDB()
            private set
    }
}
