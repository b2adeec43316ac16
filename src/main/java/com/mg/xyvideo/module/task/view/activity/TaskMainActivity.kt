/*
 * Runs the task screen. It shows the user's gold and money, a rule banner, a scrolling notice, two
 * task lists and a watch-video panel, and turns a tap on a task into a reward claim or a trip to
 * the screen that does the task. refreshData asks TaskViewModel for config, task info, gold and
 * watch-video details, and the LiveData observers set up in initViewModels push each answer into
 * the views. A claim answered on finishTaskBean opens a dialog that can start a rewarded video,
 * and that video's result comes back on playAdVideo, where the type of its tag picks what happens
 * next. Taps arrive as TaskItemEvent on EventBus, and adPending, lockScreenPending,
 * pushPermissionPending and currentTask carry a click's state until the user returns and onResume
 * finishes the work.
 */
package com.mg.xyvideo.module.task.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SpanUtils
import com.erongdu.wireless.tools.utils.ToastUtil
import com.google.gson.Gson
import com.mg.extenstions.context
import com.mg.global.ADName
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.event.EventMineRefreshData
import com.mg.xyvideo.event.EventSelectMainTab
import com.mg.xyvideo.module.common.LoginUtils
import com.mg.xyvideo.module.game.HotGameActivity
import com.mg.xyvideo.module.login.LoginActivity
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.mine.AccountManagerActivity
import com.mg.xyvideo.module.task.data.AdDialogBean
import com.mg.xyvideo.module.task.data.FinishTaskBean
import com.mg.xyvideo.module.task.data.TaskBean
import com.mg.xyvideo.module.task.data.TaskItemEvent
import com.mg.xyvideo.module.task.view.load
import com.mg.xyvideo.module.task.view.adapter.TaskMainAadapter
import com.mg.xyvideo.module.task.view.dialog.AdDialog
import com.mg.xyvideo.module.task.viewmodel.MarqueeViewModel
import com.mg.xyvideo.module.task.viewmodel.TaskViewModel
import com.mg.xyvideo.module.task.viewmodel.VideoAdViewModel
import com.mg.xyvideo.point.TaskClickBuilder
import com.mg.xyvideo.point.WithDrawBuilder
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskWatchVideoSpDB
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.BtnClickUtil
import com.mg.xyvideo.utils.WXLaunchMiniUtil
import com.mg.xyvideo.utils.log.LogUtil
import com.mg.xyvideo.utils.permission.PermissionCheck
import com.mg.xyvideo.utils.permission.PermissionName
import com.mg.xyvideo.utils.permission.PermissionUtils
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.mg.xyvideo.views.dialog.PermissionDialog
import com.mg.xyvideo.webview.WebViewAct
import com.sunfusheng.marqueeview.MarqueeView

import kotlinx.android.synthetic.main.activity_task_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

class TaskMainActivity : BaseActivity() {
    lateinit var videoAdViewModel: VideoAdViewModel
    lateinit var taskViewModel: TaskViewModel
    lateinit var marqueeViewModel: MarqueeViewModel
    lateinit var taskItemAdapter: TaskMainAadapter

    /**
     * Set in onResume and onPause and passed together to stayPoint with page code "10", so each
     * pause reports the time since the last resume.
     */
    private var resumeTime = 0L
    private var pauseTime = 0L

    /**
     * Set just before loadIncentiveVideo, both in the watchVideo branch and in the finish dialog,
     * and cleared by the next onResume.
     */
    var adPending: Boolean = false
    /**
     * Set on each logged-in task tap. onResume, openMainTab and several click branches compare its
     * taskCode before they count progress or pass its taskId on.
     */
    var currentTask: TaskBean? = null //当前的任务

    /**
     * Set only after the overlay settings screen opened without throwing. onResume reads it to
     * recheck the permission once.
     */
    var lockScreenPending = false
    /**
     * Set when the notification settings are opened for the empowerPush task. onResume consumes it
     * on return.
     */
    var pushPermissionPending = false
    var currentItemEvent: TaskItemEvent? = null

    override fun isSupportDoubleClick() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_main)
        // EventBus throws if the same subscriber is registered twice, so the guard keeps a second
        // onCreate pass from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Both the views and the adapter must exist before the observers added in initViewModels
        // write to them.
        initView()
        initViewModels()
        // The notice list is requested once per creation, while the task data reloads on every
        // resume through refreshData.
        marqueeViewModel.getRollList(this, 1)
    }

    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()
        UmengPointClick.stayPoint(resumeTime, pauseTime, "10")
    }

    override fun onStop() {
        super.onStop()
        // Flipping stops while hidden and resumes in onStart.
        tv_marquee.stopFlipping()
    }

    override fun onStart() {
        super.onStart()
        // Flipping restarts only if the marquee already holds messages and the notice bar is
        // VISIBLE. A bar closed through iv_close_mar is INVISIBLE, so it stays still.
        val data = tv_marquee.messages
        if (data != null && data.isNotEmpty()) {
            if (layout_notify.visibility == View.VISIBLE) {
                tv_marquee.startFlipping()
            }
        }
    }

    // Context of an activity or fragment host, falling back to the application context
    private fun resolveContext(host: Any): Context {
        // Every caller in this class passes the activity itself, so the first branch is the one
        // taken.
        return when (host) {
            is FragmentActivity -> host
            is Fragment -> host.activity ?: MyApplication.getInstance().context
            else -> MyApplication.getInstance().context
        }
    }
    
    private fun initViewModels() {
        videoAdViewModel = ViewModelProviders.of(this).get(VideoAdViewModel::class.java)
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel::class.java)
        marqueeViewModel = ViewModelProviders.of(this).get(MarqueeViewModel::class.java)

        // Each new notice list makes the bar visible, then passes the list and the marquee's
        // current width to setData and starts the marquee with what setData returns.
        marqueeViewModel.marqueeList.observe(this, Observer { list ->
            layout_notify.visibility = View.VISIBLE
            val marqueeView = findViewById<MarqueeView>(com.mg.quickvideo.R.id.tv_marquee)
            LogUtil.e("width========== ${marqueeView.width}")
            marqueeView.startWithList(marqueeViewModel.setData(list, marqueeView.width))
        })
        videoAdViewModel.playAdVideo.observe(this, Observer {
            // Results whose isLookVideo is false are dropped, so nothing is claimed or counted for
            // them.
            if (!it.isLookVideo)
                return@Observer
            val tag = it.tag
            // The tag is whatever the caller gave loadIncentiveVideo. A FinishTaskBean comes from
            // the finish dialog, and a TaskBean comes from the watchVideo task.
            if (tag is FinishTaskBean) {
                // The same bean is marked with doubleGold = 1 and claimed again under its own
                // taskDetailId.
                tag.doubleGold = 1
                taskViewModel.userGetGold(tag, this, tag.taskDetailId)
            }
            else if (tag is TaskBean) {
                taskViewModel.saveTaskFinishCount(tag.taskId, this)
            }
            else { //其他任务在看视频后,刷新数据
                refreshData()
            }
        })
        // The config also supplies ruleJumpUrl, which the rule button reads from taskConfig.value
        // when clicked.
        taskViewModel.taskConfig.observe(this, Observer {
            tv_login.text = "登录最高获得${it.rewardGold}元现金红包"
            iv_rule.load(it.ruleImgUrl, R.mipmap.iv_rule)
        })
        taskViewModel.currentTaskList.observe(this, Observer {
            // Either list's answer ends the pull-to-refresh spinner. The safe call tolerates a
            // missing view.
            refresh_layout?.finishRefresh()
            task_new.setData(it)
        })
        taskViewModel.dayTaskList.observe(this, Observer {
            refresh_layout?.finishRefresh()
            task_day.setData(it)
        })
        // Replaces the "¥ 0" placeholder from initView with the money wrapped in two text pieces,
        // all at 14sp, and shows gold as plain text.
        taskViewModel.userCoin.observe(this, Observer {
            SpanUtils.with(tv_money)
                .append("约").setFontSize(14, true)
                .append(it.money.toString())
                .setFontSize(14, true)
                .append("元").setFontSize(14, true)
                .create()
            tv_gold.text = it.gold.toString()
        })
        taskViewModel.taskOfWatchVideo.observe(this, Observer {
            // A null or empty task list hides the whole watch-video panel.
            if (it.taskList.isNullOrEmpty())
                layoutWatchVideo.visibility = View.GONE
            else {
                layoutWatchVideo.setTaskData(it)
                layoutWatchVideo.visibility = View.VISIBLE
            }
        })
        taskViewModel.onVideoWatchRewarded.observe(this, Observer<Boolean> {
            // After a watch-video reward, only the watch-video details reload, not the full
            // screen.
            taskViewModel.getWatchVideoTasksDetail(this) //重新获取监看视频的任务详情
        })
        taskViewModel.finishTaskBean.observe(this, Observer {
            showFinishDialog(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so no EventBus callbacks reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        refresh_layout.b(false)
        // Pull-to-refresh runs the same reload that each onResume runs.
        refresh_layout.setOnRefreshListener {
            refreshData()
        }
        toolBar.bindActivity(this)
        recycler_view.run {
            taskItemAdapter = TaskMainAadapter()
            layoutManager = LinearLayoutManager(context)
            adapter = taskItemAdapter
        }
        tv_with_draw.setOnClickListener {
            UmengPointClick.clickPoint("22")
            startActivity(Intent(resolveContext(this), WithDrawActivity::class.java))
            // Source 3 marks this button as the entry point. The cashOut task branch reports
            // source 1.
            WithDrawBuilder().setSource(3).setMoney("0").report()
        }
        // Placeholder shown until the first userCoin value arrives.
        SpanUtils.with(tv_money)
            .append("¥ ").setFontSize(16, true)
            .append("0")
            .create()
        iv_close_mar.setOnClickListener {
            if (BtnClickUtil.isFastClick(it)) return@setOnClickListener
            // INVISIBLE keeps the bar's space, and onStart will not restart flipping because the
            // bar is no longer VISIBLE.
            layout_notify.visibility = View.INVISIBLE
            marqueeViewModel.saveCloseTime(1)
        }

        layout_login.setOnClickListener {
            if (BtnClickUtil.isFastClick(it)) return@setOnClickListener
            showLoginDialog()
        }
        // Hidden until taskOfWatchVideo delivers a non-empty task list.
        layoutWatchVideo.visibility = View.GONE
        addToDipos(layoutWatchVideo.getOnWatchVideoObservable().subscribe({
            // Records the sign action before leaving, because openMainTab finishes this activity.
            // parentid stays 0 unless currentTask has taskCode videoWatchTask.
            TaskWatchVideoSpDB.instance.recordSignAction()
            openMainTab("videoWatchTask", 0)
        }, {
            //error
        }))

        // Claims with type 0 and the detail id as a string. The answer comes back through
        // finishTaskBean like any other claim.
        addToDipos(layoutWatchVideo.getOnGetRewardObservable().subscribe({
            //奖励
            taskViewModel.userGetGold(FinishTaskBean(it.mainTaskId, 0), this, it.detailTaskId.toString())
        }, {
            //error
        }))

        addToDipos(layoutWatchVideo.getOnRedirectToLogin().subscribe({
            showLoginDialog()
        }, {

        }))

        layout_rule.setOnClickListener {
            if (BtnClickUtil.isFastClick(it)) return@setOnClickListener
            val defaultUrl = AppConfig.h5BaseUrl + "/XY/TaskRule.html"
            UmengPointClick.clickPoint("1")
            TaskClickBuilder().setTaskType(1).report()

            // Before the config has loaded, the rule page falls back to the fixed H5 path.
            val config = taskViewModel.taskConfig.value
            startActivity(
                    WebViewAct.newIntent(
                        this,
                        if (config != null) config.ruleJumpUrl else defaultUrl, "任务规则", null, null
                    )
            )
        }
        layout_money.setOnClickListener {
            if (BtnClickUtil.isFastClick(it)) return@setOnClickListener
            // The gold detail screen opens only when checkLogin returns true.
            if (UserInfoStore.checkLogin()) {
                startActivity(Intent(context, GoldDetailActivity::class.java))
            }
        }
    }

    private fun showLoginDialog() {
        // The button dismisses the dialog before LoginUtils opens the login dialog, so the two
        // never stack.
        val dialog = AdDialog()
        dialog.updateClickListener(View.OnClickListener {
            dialog.dismiss()
            LoginUtils.showLoginDialog(this, "")
        })
        dialog.setAdDialogBean(
            AdDialogBean(
                2,
                "登录最高领取金币",
                "手机登录",
                "+5000"
            )
        )
        dialog.show(supportFragmentManager)
    }

    private fun refreshData() {
        // Login state goes first because refreshLoginState also reloads the config. The task, gold
        // and watch-video requests follow, then the locally stored watch-video info reloads.
        refreshLoginState()
        taskViewModel.getUserTaskInfo(this)
        taskViewModel.getUserCurrGold(this)
        taskViewModel.getWatchVideoTasksDetail(this)
        TaskWatchVideoSpDB.instance.loadTaskInfo()
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // The flag is cleared before the check, so a denied permission is checked only once per
        // trip to settings. Example: the user taps lockScreenVideo without permission, allows the
        // dialog, grants overlay and returns, so this branch saves the finish count.
        if (lockScreenPending) {
            lockScreenPending = false
            if (checkLockScreenPermission()) {
                currentTask?.let {
                    if ("lockScreenVideo" == it.taskCode) {
                        taskViewModel.saveTaskFinishCount(it.taskId, this)
                    }
                }
            }
        }
        // Same pattern for notifications. The push task is counted only if currentTask is still
        // empowerPush and notifications are now enabled.
        if (pushPermissionPending) {
            pushPermissionPending = false
            if (AndroidUtils.isNotificationEnabled(this)) {
                currentTask?.let {
                    if ("empowerPush" == it.taskCode) {
                        taskViewModel.taskSaveSignPushTaskCnt(it.taskId, this)
                    }
                }
            }
        }
        // Runs after the permission checks so those still happen on the return from an ad. Set
        // before an incentive video starts; the resume that follows the ad then skips one
        // refreshData, and the ad result arrives through playAdVideo instead.
        if (adPending) {
            adPending = false
            return
        }
        // Runs on the first resume after onCreate as well, so this is the initial data load.
        refreshData()
    }

    private fun refreshLoginState() {
        // An id above 0 counts as logged in. It shows the top group and hides the login banner,
        // and the reverse otherwise.
        if (UserInfoStore.id > 0) {
            goup_top.visibility = View.VISIBLE
            layout_login.visibility = View.GONE
        } else {
            layout_login.visibility = View.VISIBLE
            goup_top.visibility = View.GONE
        }
        taskViewModel.getCongfigInfo(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemClick(event: TaskItemEvent) {
        // A logged-out tap shows the login dialog and only reports the click point for the task's
        // code. Every listed code returns, and bindPhone returns without a report, so the log line
        // runs only for codes not in the list.
        if (!UserInfoStore.checkLogin()) {
            showLoginDialog()
            val bean = event.adapter.data[event.position] as TaskBean
            when (bean.taskCode) {
                "register" -> {
                    UmengPointClick.clickPoint("3")
                    TaskClickBuilder().setTaskType(3).report()
                    return
                }
                "cashOut" -> {
                    UmengPointClick.clickPoint("5")
                    TaskClickBuilder().setTaskType(5).report()
                    return
                }
                "interestWeChat" -> {
                    UmengPointClick.clickPoint("6")
                    TaskClickBuilder().setTaskType(6).report()
                    return
                }
                "empowerPush" -> {
                    UmengPointClick.clickPoint("7")
                    TaskClickBuilder().setTaskType(7).report()
                    return
                }
                "everyDaySign" -> {
                    UmengPointClick.clickPoint("8")
                    TaskClickBuilder().setTaskType(8).report()
                    return
                }
                "watchVideo" -> {
                    UmengPointClick.clickPoint("9")
                    TaskClickBuilder().setTaskType(9).report()
                    return
                }
                "lockScreenVideo" -> {
                    UmengPointClick.clickPoint("10")
                    TaskClickBuilder().setTaskType(10).report()
                    return
                }
                "shareVideo" -> {
                    UmengPointClick.clickPoint("11")
                    TaskClickBuilder().setTaskType(11).report()
                    return
                }
                "playGame" -> {
                    UmengPointClick.clickPoint("12")
                    TaskClickBuilder().setTaskType(12).report()
                    return
                }
                "punchTheClock" -> {
                    UmengPointClick.clickPoint("13")
                    TaskClickBuilder().setTaskType(13).report()
                    return
                }
                "xcxDivideRedPacket" -> {
                    UmengPointClick.clickPoint("14")
                    TaskClickBuilder().setTaskType(14).report()
                    return
                }
                "comment" -> {
                    UmengPointClick.clickPoint("15")
                    TaskClickBuilder().setTaskType(15).report()
                    return
                }
                "likeVideo" -> {
                    UmengPointClick.clickPoint("16")
                    TaskClickBuilder().setTaskType(16).report()
                    return
                }
                "watchVideoGetGold" -> {
                    UmengPointClick.clickPoint("17")
                    TaskClickBuilder().setTaskType(17).report()
                    return
                }
                "inputMessage" -> {
                    UmengPointClick.clickPoint("4")
                    TaskClickBuilder().setTaskType(4).report()
                    return
                }
                "bindPhone" -> {
                    return
                }
            }
            LogUtil.e("点击 未设置点击类== ")
            return
        }
        // From here on the user is logged in. The event and bean are kept so that onResume and
        // openMainTab can match the task later.
        currentItemEvent = event
        val bean = event.adapter.data[event.position] as TaskBean
        currentTask = bean

        // Status 1 claims a reward and status 2 starts the task's action. Any other status does
        // nothing.
        if (bean.taskStatus == 1) {
            LogUtil.e("点击 == ${Gson().toJson(bean)}")
            when (bean.taskCode) {
                "shareVideo",
                "lockScreenVideo",
                "register",
                "cashOut",
                "interestWeChat",
                "empowerPush",
                "watchVideo",
                "likeVideo",
                "xcxDivideRedPacket",
                "playGame",
                "comment",
                "inputMessage"
                -> {
                    // A claim without a detail id. The result opens the finish dialog through the
                    // finishTaskBean observer.
                    taskViewModel.userGetGold(FinishTaskBean(bean.taskId,bean.taskType), this)
                }

                "everyDaySign" -> { //每日签到
                    UmengPointClick.clickPoint("8")
                    TaskClickBuilder().setTaskType(8).report()
                    // This opens SignActivity without the "data" extra that the status 2 branch
                    // sets.
                    AnkoInternals.internalStartActivity(resolveContext(this), SignActivity::class.java, emptyArray())
                }

                "punchTheClock" -> { //打卡送金币
                    UmengPointClick.clickPoint("13")
                    TaskClickBuilder().setTaskType(13).report()
                    val detailList = bean.taskDetailList
                    if (detailList.isNullOrEmpty()) {
                        ToastUtil.showToast("数据获取失败")
                    } else {
                        // The iterator starts at the end and the loop breaks after one step, so
                        // only the last detail is claimed. Example: details [a, b, c] claim c's
                        // taskDetailId.
                        val listIterator = detailList.listIterator(detailList.size)
                        while (listIterator.hasPrevious()) {
                            val detail = listIterator.previous() //最后一个任务的id，位于最后一次打卡
                            taskViewModel.userGetGold(FinishTaskBean(bean.taskId, bean.taskType), this, detail.taskDetailId.toString())
                            break
                        }
                    }
                }

                else -> {
                    LogUtil.e("点击 未设置点击类== ${Gson().toJson(bean)}")
                }
            }
        } else if (bean.taskStatus == 2) {
            // Status 2 starts the action that does the task. Most actions leave this screen.
            when (bean.taskCode) {
                "register" -> {
                    UmengPointClick.clickPoint("3")
                    TaskClickBuilder().setTaskType(3).report()
                    AnkoInternals.internalStartActivity(resolveContext(this), LoginActivity::class.java, emptyArray())
                }
                "cashOut" -> {
                    UmengPointClick.clickPoint("5")
                    TaskClickBuilder().setTaskType(5).report()
                    AnkoInternals.internalStartActivity(resolveContext(this), WithDrawActivity::class.java, emptyArray())
                    WithDrawBuilder().setSource(1).setMoney("0").report()
                }
                "interestWeChat" -> {
                    UmengPointClick.clickPoint("6")
                    TaskClickBuilder().setTaskType(6).report()
                    startActivity(
                        WebViewAct.newIntent(
                            context,
                            bean.url, "", null, null
                        )
                    )
                    // currentTask is this bean, so the count is sent right after the page opens,
                    // through the same call that empowerPush uses.
                    currentTask?.let {
                        if ("interestWeChat" == it.taskCode) {
                            taskViewModel.taskSaveSignPushTaskCnt(it.taskId, this)
                        }
                    }
                }
                "empowerPush" -> {
                    UmengPointClick.clickPoint("7")
                    TaskClickBuilder().setTaskType(7).report()
                    // Set before leaving for settings so the return through onResume checks
                    // notification permission.
                    pushPermissionPending = true
                    AndroidUtils.openNotificationSetting(resolveContext(this))
                }
                "everyDaySign" -> {
                    UmengPointClick.clickPoint("8")
                    TaskClickBuilder().setTaskType(8).report()
                    val intent = Intent(
                        resolveContext(this), SignActivity::class.java
                    )
                    // Tells SignActivity, as a boolean extra "data", whether this task has
                    // doubleGold equal to 1.
                    intent.putExtra("data", bean.doubleGold == 1)
                    resolveContext(this).startActivity(intent)
                }
                "watchVideo" -> {
                    UmengPointClick.clickPoint("9")
                    TaskClickBuilder().setTaskType(9).report()
                    // The TaskBean is the video tag, so a watched ad leads to saveTaskFinishCount
                    // in the playAdVideo observer.
                    adPending = true
                    videoAdViewModel.loadIncentiveVideo(this, ADName.taskVideoAdName(), bean)
                }
                "lockScreenVideo" -> {
                    UmengPointClick.clickPoint("10")
                    TaskClickBuilder().setTaskType(10).report()
                    // With the permission already granted, the count is saved at once. Otherwise
                    // it waits until onResume after the user grants it.
                    if (checkLockScreenPermission()) {
                        taskViewModel.saveTaskFinishCount(bean.taskId, this)
                    } else {
                        showPermissionDialog()
                    }
                }
                "shareVideo" -> {
                    UmengPointClick.clickPoint("11")
                    TaskClickBuilder().setTaskType(11).report()
                    // Tab indexes used here: shareVideo 1, likeVideo 2, comment 3,
                    // watchVideoGetGold 0. Each call closes this screen.
                    openMainTab("shareVideo", 1)
                }
                "playGame" -> {
                    UmengPointClick.clickPoint("12")
                    TaskClickBuilder().setTaskType(12).report()
                    startActivity(Intent(resolveContext(this), HotGameActivity::class.java))
                }
                "punchTheClock" -> {
                    UmengPointClick.clickPoint("13")
                    // For this status, punchTheClock only reports the click.
                    TaskClickBuilder().setTaskType(13).report()
                }
                "bindPhone" -> {
                }
                "xcxDivideRedPacket" -> {
                    UmengPointClick.clickPoint("14")
                    TaskClickBuilder().setTaskType(14).report()
                    val wxMiniLauncher = WXLaunchMiniUtil(this)
                    wxMiniLauncher.appId = "YOUR_WECHAT_APP_ID"
                    wxMiniLauncher.userName = "YOUR_MINI_PROGRAM_ID"
                    wxMiniLauncher.path = "pages/index/index"
                    wxMiniLauncher.miniProgramType = "0"
                    // The finish count is saved right after launch() returns, without waiting for
                    // any result from the mini program.
                    wxMiniLauncher.launch()
                    currentTask?.let {
                        if ("xcxDivideRedPacket" == it.taskCode) {
                            taskViewModel.saveTaskFinishCount(it.taskId, this)
                        }
                    }
                }
                "comment" -> {
                    UmengPointClick.clickPoint("15")
                    TaskClickBuilder().setTaskType(15).report()
                    openMainTab("comment", 3)
                }
                "likeVideo" -> {
                    UmengPointClick.clickPoint("16")
                    TaskClickBuilder().setTaskType(16).report()
                    openMainTab("likeVideo", 2)
                }
                "watchVideoGetGold" -> {
                    UmengPointClick.clickPoint("17")
                    TaskClickBuilder().setTaskType(17).report()
                    openMainTab("watchVideoGetGold", 0)
                }
                "inputMessage" -> {
                    UmengPointClick.clickPoint("4")
                    TaskClickBuilder().setTaskType(4).report()
                    AnkoInternals.internalStartActivity(resolveContext(this), AccountManagerActivity::class.java, emptyArray())
                }
                else -> {
                    LogUtil.e("点击 未设置点击类== ${Gson().toJson(bean)}")
                }
            }
        }
    }

    private fun openMainTab(tabKey: String, tabIndex: Int) {
        // parentid carries the task id only when currentTask's code matches tabKey. Example:
        // tapping likeVideo with taskId 42 posts EventSelectMainTab("Home", 2, 42), and any other
        // case posts 0.
        var parentid = 0L
        currentTask?.let {
            if (tabKey == it.taskCode)
                parentid = it.taskId
        }
        // A plain post reaches only subscribers registered at that moment, so it is sent before
        // MainActivity is brought back with CLEAR_TOP and this activity finishes.
        EventBus.getDefault().post(EventSelectMainTab("Home", tabIndex, parentid))
        startActivity(
            Intent(
                this,
                MainActivity::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        finish()
    }

    private fun checkLockScreenPermission():Boolean {
        // Any exception from the check counts as not granted.
        try {
            return PermissionCheck.check(PermissionName.LOCKED_SHOW)
        } catch (e: Exception) {
        }
        return false
    }

    private fun showPermissionDialog() {
        PermissionDialog.newInstance().also { dialog ->
            dialog.show(supportFragmentManager, "permission_dialog")
            // onAllow sets lockScreenPending only when openOverlaySettings does not throw, and a
            // failure shows a toast instead. onRefuse does nothing, so the task stays undone.
            dialog.setOnItemClickListener(object : PermissionDialog.OnItemClickListener {
                override fun onAllow() {
                    try {
                        PermissionUtils.openOverlaySettings(this@TaskMainActivity)
                        lockScreenPending = true
                    } catch (ex: Exception) {
                        ToastUtil.showToast(resolveContext(this@TaskMainActivity).getString(R.string.display_over_check_tip))
                    }
                }

                override fun onRefuse() {
                }
            })
        }
    }

    private fun showFinishDialog(bean: FinishTaskBean) {
        // Reloads the screen behind the dialog so the new gold total shows at once.
        refreshData()
        val dialog = AdDialog()
        dialog.updateClickListener(View.OnClickListener {
            // With doubleGold = 1, the button marks adPending and starts a video tagged with this
            // bean, so playAdVideo's FinishTaskBean branch claims again. Otherwise it only closes
            // the dialog.
            if (bean.doubleGold == 1) {
                adPending = true
                videoAdViewModel.loadIncentiveVideo(this, ADName.doubleGoldAdName(), bean)
            }
            dialog.dismiss()
        })
        // Both dialogs show the gold earned, and only the button text differs, depending on
        // whether doubling is offered.
        if (bean.doubleGold == 1)
            dialog.setAdDialogBean(
                AdDialogBean(
                    1,
                    "恭喜您获得金币",
                    "看视频翻倍赚金币",
                    "+${bean.gold}",
                    bean.gold)
            )
        else {
            dialog.setAdDialogBean(AdDialogBean(1, "恭喜您获得金币", "立即收下", "+${bean.gold}", bean.gold))
        }
        dialog.show(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshData(eventMineRefreshData: EventMineRefreshData?) {
        // Any non-null refresh event reloads the screen, and a null one is ignored.
        if (eventMineRefreshData != null) {
            refreshData()
        }
    }
}
