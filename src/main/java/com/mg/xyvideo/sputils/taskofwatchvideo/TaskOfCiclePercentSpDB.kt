/*
 * Tracks how long videos are watched each day and turns that time into a progress percentage and
 * gold rewards. A 200 ms ticker adds time to a JSON record stored under today's date while
 * isPlaying is set, and the player callbacks toggle that flag. Once the watched time passes the
 * task's standard, the current video index goes through logProcessor to saveData, which asks the
 * server for gold. saveData then advances the stored index and emits the gold on goldProcessor.
 * fetchData supplies the task and syncs the stored index with the server's finish count.
 */
package com.mg.xyvideo.sputils.taskofwatchvideo

import android.text.TextUtils
import cn.jzvd.Jzvd
import cn.jzvd.listerners.IVideoPlayerStateChangeListerner
import com.google.gson.Gson
import com.torsavio.netservice.network.JBDNetWorkManager
import com.torsavio.netservice.network.extension.rxSchedulers
import com.torsavio.netservice.network.extension.subscribeBy
import com.mg.xyvideo.adviewmodel.bean.toJson
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.task.data.TaskBean
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.sputils.JBDSharePreferenceUtil
import com.mg.xyvideo.utils.log.LogUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.processors.ReplayProcessor
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class TaskOfCiclePercentSpDB : IVideoPlayerStateChangeListerner {

    /**
     * Last entry of the first taskType 2 group from fetchData; while it is null no progress is
     * computed and no gold is requested.
     */
    private var currentTask: TaskBean? = null

    /**
     * Fraction of the task's watch standard, which may exceed 1; the subscriber caps it at 100
     * percent.
     */
    var progress = 0f
    private var isPlaying = false
    /**
     * Set during reset so the ticker skips reading or writing the record while it is being
     * cleared.
     */
    private var isBusy = false
    private var logDisposable: Disposable? = null

    private var fetchDisposable: Disposable? = null
    /**
     * Guards saveData so that only one reward request runs at a time; every path out of saveData
     * clears it.
     */
    var isRequesting = false
    private var date = ""
    var dayRecordJson by JBDSharePreferenceUtil<String>(date, "{}")


    private val retrofit = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.URL_HOST_TASK)
    /**
     * Replays only the latest percentage, so a new subscriber gets the current value at once.
     */
    var progressProcessor = ReplayProcessor.createWithSize<Float>(1)
    /**
     * Emits the gold amount as text, either from the server response or the task's goldMin when
     * logged out.
     */
    var goldProcessor = PublishProcessor.create<String>()

    /**
     * Carries the finished video index as text; distinct in subscribeLogToServer lets each index
     * through only once per subscription.
     */
    private var logProcessor = PublishProcessor.create<String>()
    private var loggedSet = HashSet<String>()

    private val gson = Gson()

    private var progressSubscription: Disposable? = null

    companion object {
        /**
         * Created when the companion loads, so init registers the listener and starts the ticker
         * at that point.
         */
        private var instance = TaskOfCiclePercentSpDB()
        fun getInstance(): TaskOfCiclePercentSpDB {
            return instance
        }

        fun setInstance(ciclePercent: TaskOfCiclePercentSpDB) {
            instance = ciclePercent
        }
    }

    init {
        Jzvd.d.add(this)

        val intervalTime = 200L
        // yyMMdd key for today's record, so each day starts from the "{}" default.
        date = SimpleDateFormat("yyMMdd").format(Date())

        // While a video is playing, adds each tick to today's watched time and updates the progress.
        val observable = Observable.interval(intervalTime, TimeUnit.MILLISECONDS)
                .map {
                    if (isPlaying && !isBusy) {
                        // The delegate is built again with the current date, so the record always
                        // uses the date set by the latest reset.
                        var dayRecordJson by JBDSharePreferenceUtil<String>(date, "{}")
                        try{
                            val videoBean = gson.fromJson(dayRecordJson, TaskOfVideoTimeBean::class.java)
                            videoBean.currentVideoWatchedTime += intervalTime.toInt()
                            dayRecordJson=videoBean.toJson()
                            currentTask?.let {
                                // watchTime is in seconds and the tick counts milliseconds; for
                                // watchTime 30 the standard is 30000, reached after 150 ticks.
                                val currentVideoWatchedTimeStandard = it.watchTime * 1000

                                currentTask?.let { task ->
                                    if (videoBean.currentVideoWatchedTime > currentVideoWatchedTimeStandard
                                            && videoBean.currentVideoIndex <= task.dayLimit) {
                                        // Fires on every tick past the standard, and the distinct
                                        // and debounce in subscribeLogToServer reduce this to one
                                        // save.
                                        logProcessor.onNext(videoBean.currentVideoIndex.toString())
                                    }
                                    // For example, 15000 ms watched of 30000 gives 0.5, which is
                                    // emitted as 50.
                                    progress = videoBean.currentVideoWatchedTime * 1f / currentVideoWatchedTimeStandard
                                }
                            }
                        }catch (e: Exception){

                        }
                    }
                    progress
                }

        progressSubscription = observable.rxSchedulers().subscribe(Consumer {
            // Caps the output at 100 so overshoot past the standard never shows above full.
            if (it > 1) {
                progressProcessor.onNext(1 * 100f)
            } else {
                progressProcessor.onNext(it * 100)
            }
        }, Consumer {
        })

        subscribeLogToServer()
    }

    fun fetchData() {
        // Drops any pending response so that only the newest fetch can set currentTask.
        fetchDisposable?.dispose()
        fetchDisposable = retrofit.create(CommonService::class.java)
                .getTaskInfo().subscribeBy({
                    val taskItem = it.get().firstOrNull { it.taskType == 2 }
                    if (taskItem != null) {
                        val lastTask = taskItem.taskList?.lastOrNull()
                        if (lastTask != null) {
                            currentTask = lastTask
                            var dayRecordJson by JBDSharePreferenceUtil<String>(date, "{}")

                            try {
                                var videoBean = gson.fromJson(dayRecordJson, TaskOfVideoTimeBean::class.java)
                                // Aligns the local index with the server's finish count so that
                                // dayLimit checks match the server.
                                videoBean.currentVideoIndex = lastTask.taskFinishCount
                                dayRecordJson=videoBean.toJson()
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                }, {
                    LogUtil.e("JBDApiException=${it.toJson()}")
                })
        isRequesting = false
    }

    private fun subscribeLogToServer() {
        // Waits 1 s after the last new index, then calls saveData(false) on the main thread.
        logDisposable = logProcessor.distinct().debounce(1L, TimeUnit.SECONDS).retry(3L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    saveData(false)
                }, {

                })
    }


    fun saveData(isMulti: Boolean) {
        // A second call while a request is pending returns without doing anything.
        if (isRequesting) {
            return
        }
        var dayRecordJson by JBDSharePreferenceUtil<String>(date, "{}")
        val videoBean = gson.fromJson(dayRecordJson, TaskOfVideoTimeBean::class.java)
        isRequesting = true
        // Without login, the index advances and the time resets locally, and goldMin is emitted
        // with no server call.
        if (!UserInfoStore.checkLogin()) {
            videoBean.currentVideoIndex++
            videoBean.currentVideoWatchedTime = 0
            dayRecordJson=videoBean.toJson()

            currentTask?.let {
                goldProcessor.onNext(it.goldMin.toString())
            }
            isRequesting = false
            return
        }

        try {
            // With isMulti the current index is sent as the count, otherwise 1; when there is no
            // task, the run block clears the flag.
            currentTask?.let { task ->
                retrofit.create(CommonService::class.java)
                        .userGetGoldByEveryTimeLimitTask(task.taskId, task.goldMin, if (isMulti) videoBean.currentVideoIndex else 1, task.doubleGold)
                        .retry(2)
                        .subscribeBy({

                            var dayRecordJson by JBDSharePreferenceUtil<String>(date, "{}")
                            try {
                                val videoBean = gson.fromJson(dayRecordJson, TaskOfVideoTimeBean::class.java)
                                videoBean.currentVideoIndex++
                                if (videoBean.currentVideoIndex <= task.dayLimit) {
                                    videoBean.currentVideoWatchedTime = 0
                                }
                                dayRecordJson = videoBean.toJson()
                                goldProcessor.onNext(it.get().gold.toString())
                            } catch (e: Exception) {

                            }

                            isRequesting = false
                        }, {
                            isRequesting = false
                        })
            } ?: run { isRequesting = false }
        } catch (e: Exception) {
            e.toString()
            isRequesting = false
        }
    }


    /**
     * These callbacks only toggle isPlaying, which the ticker reads; c leaves it unchanged, and
     * a(url) sets it only when the url is non-empty.
     */
    override fun d(url: String) {
        isPlaying = false
        LogUtil.log("   mFlagIsPlaying---->.onStop")
    }

    override fun f(url: String) {
        isPlaying = false
        LogUtil.log("   mFlagIsPlaying---->.onComplete")
    }

    override fun c(url: String) {
    }

    override fun a(url: String) {
        if (!TextUtils.isEmpty(url)) {
            isPlaying = true
            LogUtil.log("   mFlagIsPlaying---->.onPlaying")
        }
    }

    override fun a(url: String, position: Long, duration: Long) {
        isPlaying = true
        LogUtil.log("   mFlagIsPlaying---->.onTick")
    }

    override fun b(url: String) {
        isPlaying = false
        LogUtil.log("   mFlagIsPlaying---->.onPause")
    }

    override fun e(error: String) {
        isPlaying = false
        LogUtil.log("   mFlagIsPlaying---->.onError")
    }

    fun reset() {
        // Moves to the current date, wipes that day's record, shows 0 percent and fetches the task
        // again.
        isBusy = true
        progress = 0f
        date = SimpleDateFormat("yyMMdd").format(Date())
        var dayRecordJson by JBDSharePreferenceUtil<String>(this.date, "{}")
        dayRecordJson = "{}"
        progressProcessor.onNext(0f)
        fetchData()

        isBusy = false
        // A new subscription clears distinct's memory, so indexes already logged can trigger a
        // save again.
        logDisposable?.dispose()
        subscribeLogToServer()
    }

    fun resume() {
        logDisposable?.dispose()
        subscribeLogToServer()
        // Sends any pending reward at once, with the current index as the count.
        saveData(true)
    }
}
