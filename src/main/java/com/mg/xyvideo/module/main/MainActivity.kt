/*
 * Runs the app's main screen: a bottom navigation bar whose tabs come from cached tab config or,
 * when none is cached, from two parallel tab requests where whichever answers first builds the
 * tabs. onCreate also starts a series of background jobs: splash, exit and popup config loading,
 * system switch and daily update checks, push token reporting, the first-run permission prompt and
 * a periodic launcher badge. The teens-mode countdowns, the teens dialog and the update dialog
 * share teensModelDialog and updateDownloading so that only one of them shows at a time.
 * handleBackground saves and cancels the timers, and resumeAfterBackground restarts them through
 * the companion's pausedByBackground flag. EventBus handlers registered in onCreate and
 * unregistered in onDestroy react on the main thread to tab selection, like, share, badge and
 * theme events.
 */
package com.mg.xyvideo.module.main

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IntRange
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import cn.jzvd.Jzvd

import com.alibaba.android.arouter.facade.annotation.Route
import com.allenliu.versionchecklib.callback.APKDownloadListener
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener
import com.erongdu.wireless.network.entity.HttpResult
import com.erongdu.wireless.tools.log.Logger
import com.erongdu.wireless.tools.utils.ActivityStackManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gyf.immersionbar.OSUtils
import com.heytap.mcssdk.utils.LogUtil
import com.torsavio.netservice.network.JBDNetWorkManager
import com.torsavio.netservice.network.response.JBDResponseTransformer
import com.mg.arch.addDisposable
import com.mg.extenstions.await
import com.mg.extenstions.launchCoroutine
import com.mg.extenstions.obtainContext
import com.mg.global.ADName
import com.mg.global.SharedBaseInfo
import com.mg.network.PromoteService
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.common.BToast
import com.mg.xyvideo.common.CPermissionDialog
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.OnSimpleListener
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.common.VideoCollectedIdSP
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.ActivityMainBinding
import com.mg.xyvideo.event.EventFirstInPermissionCheck
import com.mg.xyvideo.event.EventHomeListH5AdStatus
import com.mg.xyvideo.event.EventHomeViewFullScreen
import com.mg.xyvideo.event.EventMineTabRedDot
import com.mg.xyvideo.event.EventOpenDark
import com.mg.xyvideo.event.EventRefreshData
import com.mg.xyvideo.event.EventRefreshMainTab
import com.mg.xyvideo.event.EventResetBadge
import com.mg.xyvideo.event.EventSelectMainTab
import com.mg.xyvideo.event.EventTeenModelDialogShow
import com.mg.xyvideo.event.EventUpdateDialogDismiss
import com.mg.xyvideo.event.EventVideoReResume
import com.mg.xyvideo.event.PostRefreshEndAdEvent
import com.mg.xyvideo.event.PostShareVideoList
import com.mg.xyvideo.event.VideoLikeEvent
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.data.MainTabListRec
import com.mg.xyvideo.module.main.data.MainTabRec
import com.mg.xyvideo.module.main.data.UpdateRec
import com.mg.xyvideo.module.main.navigation.BottomNavigationManager
import com.mg.xyvideo.module.pushhuawei.HuaweiService
import com.mg.xyvideo.module.screen.ui.EventScreenAction
import com.mg.xyvideo.module.screen.ui.LockScreenSingleAdActivity
import com.mg.xyvideo.module.screen.ui.ScreenActivity
import com.mg.xyvideo.module.share.UmengShare
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import com.mg.xyvideo.module.task.view.activity.TaskMainActivity
import com.mg.xyvideo.module.task.viewmodel.TaskViewModel
import com.mg.xyvideo.module.teens.TeensModeChangeEvent
import com.mg.xyvideo.module.wifi.NotificationsUtils
import com.mg.xyvideo.module.wifi.notification.WifiNotificationManager
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.RequestCallBack
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.point.AppLifecycle
import com.mg.xyvideo.point.PageViewEndBuilder
import com.mg.xyvideo.point.PointInfoBuilder
import com.mg.xyvideo.point.PopClickBuilder
import com.mg.xyvideo.point.PushClickBuilder
import com.mg.xyvideo.point.ShareClickBuilder
import com.mg.xyvideo.point.WifiClickBuilder
import com.mg.xyvideo.point.getPageTitle
import com.mg.xyvideo.module.wifi.data.NotifiVideoBean
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskOfCiclePercentSpDB
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskWatchVideoSpDB
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.ApkUtils
import com.mg.xyvideo.utils.DateUtils
import com.mg.xyvideo.utils.DeviceUtil
import com.mg.xyvideo.utils.MainExitUtil
import com.mg.xyvideo.utils.VideoPlayerHelper
import com.mg.xyvideo.utils.badge.BadgeUtil
import com.mg.xyvideo.utils.statistics.BuryingPoint
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.mg.xyvideo.views.dialog.TeensModelAlertDialog
import com.mg.xyvideo.webview.WebViewAct
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.UMShareAPI

import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import loan.util.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Response

/**
 * Registers the screen with ARouter under this path; extras is an int flag that route interceptors
 * can read from the route meta.
 */
@Route(path = "/app/main/MainActivity", extras = 1)
class MainActivity : BaseActivity(), BottomNavigationManager.NavigationListener {

    /**
     * Assigned by DataBindingUtil.setContentView in onCreate; being lateinit, any read before that
     * throws.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Stays null until tabs are built; the network callbacks in setupTabs use this null check to
     * let only the first tab answer build the UI, and most tab methods dereference it with !!, so
     * they expect tabs to exist already.
     */
    private var pageSwitcher: PageSwitcher? = null
    /**
     * Tab config handed to PageSwitcher, read from SharedBaseInfo's cache or rebuilt from a tab
     * request and written back to that cache.
     */
    private var tabListRec: MainTabListRec? = null
    /**
     * Created in onCreate; eventVideoLike parses the praise animation with it.
     */
    private var svgaParser: SVGAParser? = null
    /**
     * Set by EventHomeViewFullScreen only while this activity is on top, passed to MainExitUtil on
     * the next back press, and cleared right after, so it affects one back press.
     */
    private var homeFullScreen = false

    //首页列表的 h5对接广告 是否显示
    private var h5AdShowing: Boolean = false
    /**
     * Milliseconds left on timeOutTimer, refreshed on each 10 s tick and persisted with
     * setTeensLastTime in handleBackground and onDestroy, so the next start resumes from it.
     */
    var remainingTime = 0L
    /**
     * Counts down the saved remaining time and shows the teens dialog with force(3) when it ends.
     */
    var timeOutTimer: CountDownTimer? = null
    /**
     * Two-day timer ticking every 10 s that shows the teens dialog with force(2) during night
     * time.
     */
    var timeLimitTimer: CountDownTimer? = null
    /**
     * The one dialog reference shared by checkTeensModeDialog and both timers; checking its
     * isShowing keeps a second copy from being shown on top of the first.
     */
    var teensModelDialog: TeensModelAlertDialog? = null
    /**
     * True from startAppUpdate until the update dialog is dismissed; while true, none of the teens
     * dialogs are shown.
     */
    var updateDownloading: Boolean = false
    /**
     * Set from EventSelectMainTab; eventVideoLike compares each like event's type with it before
     * saving task progress.
     */
    var taskType = 0//任务类型
    var taskId = 0L//任务id
    /**
     * Launcher badge number, raised by incrementBadge up to 99 and reset to 0 by resetBadge or
     * when the app is in front.
     */
    private var badgeCount = 0
    /**
     * Handle of the endless badge loop started by startDesktopCornerTimer.
     */
    var desktopCornerJob: Job? = null
    /**
     * False until reportPageView's first call, which only records a title and start time instead
     * of reporting.
     */
    private var pageViewStarted = false
    /**
     * Start of the current page-view stretch; reset in onResume and in reportPageView, and used as
     * the base for the durations reported in onPause and reportPageView.
     */
    private var pageStartTime: Long = 0
    /**
     * Set in onPause from AppLifecycle.pageUrl and cleared on the next onResume.
     */
    private var lastFromPage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        skipPause = true
        // Dropping the window background leaves the layout to draw the screen, so the window does
        // not paint a layer underneath it.
        window.setBackgroundDrawable(null)
        initPlaceholder()
        // Asks ActivityStackManager to finish the tracked activities other than those named
        // MainActivity, so this screen becomes the base of the stack.
        ActivityStackManager.finishAllExcept(MainActivity::class.java.simpleName)
        StatusBarUtil.setLightMode(this)
        // Registered before any startup job can post; handlers stay live until the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        // Must come before setupTabs, which looks up R.id.main_navigation, and before any use of
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        svgaParser = SVGAParser(this)

        // Built first so that, on the cached path, pageSwitcher exists before anything that
        // touches tab dots or tips.
        setupTabs()
        // Fetches the server switches asynchronously; the values arrive after startTeensModeTimers
        // below has already read what SharedBaseInfo held from an earlier run.
        initTeensMode()
        SensorsUtils.init(this)
        setupNotifications()
        loadSplashAdData()
        loadPopConfigList()
        registerDateChangedReceiver()
        checkDailyUpdate()
        startTeensModeTimers()
        // Push extras are handled 3 s after creation, posted on the root view, so the tab UI and
        // first screens are in place before a push opens another page.
        binding.root.postDelayed({
            handlePushIntent()
        }, 3000)
        closeSplashDelayed()
        startHuaweiService()
        // Resets ConstHelper's counter to 0 on each creation of this screen.
        ConstHelper.setCount(0)

        // Sets a process-wide default, so every SmartRefreshLayout created afterwards without its
        // own header gets a ClassicsHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        })

        initRedDot()
        reportToken()
        // Loads the exit ads into MainExitUtil for use when back is pressed.
        loadExitAdData()
        binding.lvMakeGold.setOnClickListener {
            startActivity(Intent(this@MainActivity, TaskMainActivity::class.java))
        }
        // Passing false means confirming the permission dialog will not open the app's settings
        // page.
        checkPermissionsDialog(false)
        // Sixty minutes: while the app is in the background the launcher badge rises by one each
        // hour.
        startDesktopCornerTimer(60)
        TaskOfCiclePercentSpDB.getInstance().fetchData()
        // Assigned last in onCreate; the like-event handler reads it when a task type matches.
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel::class.java)

    }

    lateinit var taskViewModel: TaskViewModel

    /**
     * 符合条件的tab显示 lvMakeGold 动画
     */
    private fun showMakeGoldAnimation(mainTabRec: MutableList<MainTabRec>) {
        // Hidden first, so the animation only shows when some tab is titled 赚钱啦; for tabs [首页,
        // 赚钱啦] the loop finds index 1 and plays it, and a list without that title leaves the view
        // gone.
        binding.lvMakeGold.visibility = View.GONE
        for (i in 0 until mainTabRec.size) {
            if (mainTabRec[i].title == "赚钱啦") {
                binding.lvMakeGold.visibility = View.VISIBLE
                binding.lvMakeGold.setAnimation("anim/tab_make_gold.json")
                binding.lvMakeGold.playAnimation()
            }
        }
    }

    /**
     * 页面浏览埋点：首次只记录页面标题，之后先上报上一页停留时长再记录新标题
     */
    fun reportPageView(pageTitle: String) {
        // First call: store the title and start time without reporting, since there is no earlier
        // page to close.
        if (!pageViewStarted) {
            pageViewStarted = true
            PointInfoBuilder.putPageTitle(javaClass.name, pageTitle)
            pageStartTime = System.currentTimeMillis()
            return
        }

        // The end event is built before the new title is stored, so it carries the outgoing page
        // with the time since pageStartTime; with a previous call at t=0 and this call at t=5000
        // it reports 5000 ms.
        PageViewEndBuilder().setPageTitle(getPageTitle()).setDuration(System.currentTimeMillis() - pageStartTime).report()
        pageStartTime = System.currentTimeMillis()
        PointInfoBuilder.putPageTitle(javaClass.name, pageTitle)
    }

    /**
     * Other screens subscribed to PostRefreshEndAdEvent react; requestPermissions posts it once,
     * on the first completed request in which every permission ended up granted.
     */
    private fun postRefreshEndAdEvent(){
        EventBus.getDefault().post(PostRefreshEndAdEvent())
    }

    override fun onResume() {
        // Runs before super.onResume so the teens timers are rebuilt before the rest of the resume
        // work; it does nothing unless handleBackground flagged a background pause.
        resumeAfterBackground()
        LogUtil.e("======================= isfrom== onResume        ")
        // Resumes the shared player only if it was left paused, such as by handleBackground.
        if (VideoPlayerHelper.isPaused()) VideoPlayerHelper.resume()
        super.onResume()
        lastFromPage?.let {
            lastFromPage = null
        }
        // Starts a new page-view stretch, so the duration onPause reports covers only this time in
        // front.
        pageStartTime = System.currentTimeMillis()
        //读取最新任务数据
        TaskWatchVideoSpDB.instance.loadTaskInfo()
    }

    override fun onPause() {
        super.onPause()
        // While the list's H5 ad is showing, its flag skips the background handling, so the timers
        // and the player keep running.
        if (!h5AdShowing) {
            handleBackground()
        }
        lastFromPage = AppLifecycle.pageUrl
        // Reports the page view ending now, with the time since the last onResume or
        // reportPageView.
        PageViewEndBuilder().setPageTitle(getPageTitle()).setDuration(System.currentTimeMillis() - pageStartTime).report()
    }

    /**
     * 已登录用户初始化小红点
     */
    private fun initRedDot() {
        com.mg.xyvideo.utils.log.LogUtil.e("===================UserInfoStore.id" + UserInfoStore.id)
        // Only logged-in users (id above 0) query unread messages; a reply with a number above 0
        // sets the home red point and refreshes the Mine tab dot, which expects the tabs to be
        // built by then.
        if (UserInfoStore.id > 0) {
            launchCoroutine {
                val replies = RDClient.getService(CommonService::class.java).getNoMessage(UserInfoStore.id).await()
                if ((replies.data?.number ?: 0) > 0) {
                    SharedBaseInfo.getInstance().setHomeNewRedPoint(true)
                    updateMineTabRedDot()
                }
            }
        }
    }

    private fun closeSplashDelayed() {
        // GlobalScope on the main dispatcher is not tied to this activity, so the splash is
        // finished 1000 ms later even if this screen has already gone.
        GlobalScope.launchCoroutine(Dispatchers.Main) {
            delay(1000)
            ActivityStackManager.finishActivity(SplashAct::class.java.simpleName)
        }
    }

    /**
     * Failed token reports so far; reportToken gives up once it reaches 3, so at most three
     * requests are sent in all: attempts at counts 0, 1 and 2, then a return at 3.
     */
    private var retryCount = 0

    /**
     * 上报token，失败时最多重试3次
     */
    private fun reportToken() {
        if (retryCount >= 3) return
        launch {
            // Waits 10 s before reading the tokens, so tokens stored in SharedBaseInfo during that
            // wait are included in the report.
            delay(10000)
            val huaweiPushToken = SharedBaseInfo.getInstance().huaweiPushToken
            val vivoPushToken = SharedBaseInfo.getInstance().vivoPushToken
            val xiaomiPushToken = SharedBaseInfo.getInstance().xiaomiPushToken
            val oppoPushToken = SharedBaseInfo.getInstance().oppoPushToken
            // Sends the device id, device token, the four vendor push tokens and the package name;
            // a successful reply is not read.
            RDClient.getService(CommonService::class.java).reportToken(
                DeviceUtil.getUniqueDeviceId(),
                SharedBaseInfo.getInstance().deviceToken,
                huaweiPushToken,
                vivoPushToken,
                oppoPushToken,
                xiaomiPushToken,
                AndroidUtils.getPackageName(MyApplication.getInstance())
            ).enqueue(object : RequestCallBack<HttpResult<Unit>>() {
                override fun onSuccess(
                    call: Call<HttpResult<Unit>>,
                    response: Response<HttpResult<Unit>>
                ) {

                }

                override fun onFailure(call: Call<HttpResult<Unit>>, t: Throwable) {
                    // Each failure bumps the counter and calls reportToken again, which waits
                    // another 10 s before resending.
                    retryCount++
                    reportToken()
                }
            })
        }
    }

    private fun startHuaweiService() {
        // Only when OSUtils.isEMUI() is true, and only after a 5 s delay on GlobalScope, so the
        // start does not depend on this activity still being alive.
        if (OSUtils.isEMUI()) {
            GlobalScope.launchCoroutine {
                delay(5000)
                // From API 26 the service has to be started with startForegroundService, which
                // obliges it to call startForeground shortly after starting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(Intent(this@MainActivity, HuaweiService::class.java))
                } else
                    startService(Intent(this@MainActivity, HuaweiService::class.java))
            }
        }
    }

    /**
     * 弹框方式显示所需要权限及权限作用
     *
     * @param isNeedCallSettingPage 判断在弹框中点击确定后 是否需要跳转到应用详情界面
     */
    private fun checkPermissionsDialog(isNeedCallSettingPage: Boolean) {
        // Only new users are prompted; for everyone else this method returns at once and requests
        // nothing.
        if (!SharedBaseInfo.getInstance().isNewUser) {
            return
        }
        // If any of the three permissions is missing, the explanation dialog may come first; if
        // all are granted, requestPermissions runs directly, still posting
        // EventFirstInPermissionCheck and triggering the data upload.
        if (!AndroidUtils.hasPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) || !AndroidUtils.hasPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) || !AndroidUtils.hasPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {//有一个权限未允许 弹框提示权限用途，否则直接请求权限
            // When a permission is missing but the dialog is throttled, nothing is requested on
            // this launch.
            if (shouldShowPermissionDialog()) {
                var dialog = CPermissionDialog()
                dialog.setNeedCallSettingPage(isNeedCallSettingPage)
                dialog.show(supportFragmentManager, "CPermissionDialog")
                dialog.setOnSimpleListener(object : OnSimpleListener {
                    override fun onConfirm() {
                        // Reports the dialog confirm click and then runs the system permission
                        // request.
                        PopClickBuilder().setClickType(2).setPopType("5").setResult(true).report()
                        requestPermissions()
                    }
                })
            }
        } else {
            requestPermissions()
        }
    }

    /**
     * 判断是否弹窗
     *
     * @return
     */
    private fun shouldShowPermissionDialog(): Boolean {
        // Time of the last permission dialog; 0 means it has never been shown.
        val lastPopHintTime: Long = SharedBaseInfo.getInstance().timeToPermissionDialog
        val now = System.currentTimeMillis()
        // First time: store now and show the dialog at once.
        if (lastPopHintTime == 0L) { //首次进入
            SharedBaseInfo.getInstance().setTimeToPermissionDialog(now)
            return true
        }
        val lastPopDay = ConstHelper.daysBetween(lastPopHintTime, now)
        val result: Boolean
        // safetyTipsUp comes from the server switches (initTeensMode); with safetyTipsUp 3, a
        // dialog last shown 2 days ago is skipped, one shown 3 days ago is shown again and its
        // time reset.
        if (lastPopDay >= SharedBaseInfo.getInstance().safetyTipsUp) { // 指定天数之后请求
            result = true
            SharedBaseInfo.getInstance().setTimeToPermissionDialog(now)
        } else {
            result = false
        }

        return result
    }


    /**
     * 处理推送的数据
     */
    private fun handlePushIntent() {
        launchCoroutine {
        }

        val intent = intent
        intent?.let {
            // Every extra defaults to an empty string, so a non-push intent has an empty type and
            // falls through without action.
            val channel = intent.getStringExtra("channel") ?: ""
            val scheme = intent.getStringExtra("scheme") ?: ""
            val type = intent.getStringExtra("xy_type") ?: ""
            val typeValue = intent.getStringExtra("xy_typeValue") ?: ""
            val title = intent.getStringExtra("title") ?: ""
            val description = intent.getStringExtra("description") ?: ""
            if (!TextUtils.isEmpty(type)) {
                // Type 1 only reports the click; 2 opens typeValue as a web page; 3 opens a
                // long-video detail and 4 a small-video detail, both loaded by typeValue as the
                // video id; any other value is ignored after nothing is reported.
                when (type) {
                    "1" -> {
                        PushClickBuilder().withPushChannel(channel).withPushType(1).withPushTitle(title).withPushContent(description).withVideoId(typeValue).report()
                    }

                    "2" -> {
                        PushClickBuilder().withPushChannel(channel).withPushType(2).withPushTitle(title).withPushContent(description).withVideoId(typeValue).report()
                        openWebPage(scheme, typeValue, title, description)
                    }

                    "3" -> {
                        PushClickBuilder().withPushChannel(channel).withPushType(3).withPushTitle(title).withPushContent(description).withVideoId(typeValue).report()
                        jumpToVideoDetail(typeValue, this, scheme, title, description, channel)
                    }

                    "4" -> {
                        PushClickBuilder().withPushChannel(channel).withPushType(4).withPushTitle(title).withPushContent(description).withVideoId(typeValue).report()
                        jumpToSmallVideoDetail(typeValue, this, scheme, title, description, channel)
                    }
                }
            }
        }
    }

    /**
     * 通过推送跳转到视频详情页
     */
    private fun jumpToVideoDetail(
        id: String,
        context: Context,
        scheme: String,
        title: String,
        description: String,
        channel: String
    ) {
        // 1 only when both storage and phone-state permissions are granted, otherwise 0; the
        // detail request carries it along with the market id.
        val isSet: Int =
            if (AndroidUtils.hasPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) && AndroidUtils.hasPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                1
            } else
                0
        RDClient.getService(CommonService::class.java).firstVideosDetail(
            id,
            "",
            ADName.videoDetail,
            "2",
            AndroidUtils.getMarketId(context),
            isSet
        )
            .enqueue(object : RequestCallBack<HttpResult<NotifiVideoBean>>() {
                override fun onSuccess(
                    call: Call<HttpResult<NotifiVideoBean>>,
                    response: Response<HttpResult<NotifiVideoBean>>
                ) {
                    // Opens the detail page only when the reply has data; the video is converted
                    // by updateVideoBean and the page gets the source code "16".
                    response.body()?.data?.let { ActivityHomeVideoDetail.start(this@MainActivity, it.updateVideoBean(it), "16") }
                }
            })
    }

    /**
     * 通过推送跳转到小视频详情页
     */
    private fun jumpToSmallVideoDetail(
        id: String,
        context: Context,
        scheme: String,
        title: String,
        description: String,
        channel: String
    ) {
        val isSet: Int =
            if (AndroidUtils.hasPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) && AndroidUtils.hasPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                1
            } else
                0
        RDClient.getService(CommonService::class.java).smallVideosDetail(
            id,
            "",
            ADName.smallVideoDetail,
            "2",
            AndroidUtils.getMarketId(context),
            isSet
        )
            .enqueue(object : RequestCallBack<HttpResult<NotifiVideoBean>>() {
                override fun onSuccess(
                    call: Call<HttpResult<NotifiVideoBean>>,
                    response: Response<HttpResult<NotifiVideoBean>>
                ) {
                    // Opens the small-video page with the converted video, the pushed id and
                    // source code "16"; a reply without data opens nothing.
                    response.body()?.data?.let { SmallVideoActivity.start(this@MainActivity, it.updateVideoBean(it), true, id, "16", 0) }
                }
            })
    }

    /**
     * 打开H5界面
     */
    private fun openWebPage(scheme: String, uri: String, title: String, description: String) {
        // The pushed value is used as the URL and the app name as the title; the #fromWay extra is
        // set to 1 for the web page.
        val intent = WebViewAct.newIntent(this, uri, resources.getString(R.string.app_name), null, null)
        intent.putExtra("#fromWay", 1)
        startActivity(intent)
    }


    /**
     * 开始计时
     */
    private fun startTeensModeTimers() {
        // Both the server switch and the local switch must be 1; otherwise no timer is created and
        // the old references stay as they were.
        if (SharedBaseInfo.getInstance().netTeensModelSwitch == 1
            && SharedBaseInfo.getInstance().localTeensModelSwitch == 1
        ) {//时间管理弹框
            timeLimitTimer = object : CountDownTimer(172800000L, 10000) {//倒计时设置:2天
                override fun onTick(millisUntilFinished: Long) {
                    // Each 10 s tick outside night time does nothing; at night it builds and shows
                    // the dialog only if no dialog is already showing, the top activity is a
                    // BaseActivity and no update is downloading.
                    if (DateUtils.isNightTime()) {
                        if (teensModelDialog != null && teensModelDialog!!.isShowing)//防止弹框重复
                            return
                        teensModelDialog = TeensModelAlertDialog.force(2)
                        if (!teensModelDialog!!.isShowing && ActivityStackManager.currentActivity() is BaseActivity && !updateDownloading) {
                            (ActivityStackManager.currentActivity() as BaseActivity).supportFragmentManager.let {//获取栈顶的activity
                                teensModelDialog!!.show(it, "show_time_limit_dialog")//显示弹窗
                                // After a forced dialog the saved remaining time becomes 3000 ms,
                                // so the next timeout timer ends about 3 s after it starts.
                                SharedBaseInfo.getInstance().setTeensLastTime(3000)
                            }
                        }
                    }
                }

                override fun onFinish() {
                }
            }
            timeLimitTimer!!.start()

            // 恢复后剩余的时间用于计时（即上次退出时缓存的）
            remainingTime = SharedBaseInfo.getInstance().teensLastTime//获取保存的剩余毫秒值
            timeOutTimer =
                object : CountDownTimer(remainingTime, 10000) {//定时为剩余时间的倒计时
                    override fun onTick(millisUntilFinished: Long) {
                        // Kept current every 10 s, so a save in handleBackground loses at most one
                        // interval; for example a 600000 ms start that is backgrounded after two
                        // ticks saves 580000.
                        remainingTime = millisUntilFinished
                    }

                    override fun onFinish() {
                        if (teensModelDialog != null && teensModelDialog!!.isShowing) {//防止弹框重复
                            return
                        }
                        teensModelDialog = TeensModelAlertDialog.force(3)
                        if (!teensModelDialog!!.isShowing && ActivityStackManager.currentActivity() is BaseActivity && !updateDownloading) {
                            (ActivityStackManager.currentActivity() as BaseActivity).supportFragmentManager.let {
                                teensModelDialog!!.show(it, "show_time_out_dialog")
                                SharedBaseInfo.getInstance().setTeensLastTime(3000)
                            }
                        }
                    }
                }
            timeOutTimer!!.start()
        }
    }


    /**
     * api数据的上传
     */
    private fun uploadApiData() {
        // Once a 200 reply has been recorded, the upload is never sent again; any other code
        // leaves the flag off, so the next requestPermissions completion tries again.
        if (SharedBaseInfo.getInstance().isUpload) {
            return
        }
        launchCoroutine {
            if (RDClient.getService(CommonService::class.java).dspUpload(ConstHelper.getImei()).await().code == 200)
                SharedBaseInfo.getInstance().setUpload(true)
        }
    }

    /**
     * 获取开屏广告数据
     */
    private fun loadSplashAdData() {
        launchCoroutine {
            val result = RDClient.getService(CommonService::class.java).advertList(
                ADName.splash,
                channelId = AndroidUtils.getMarketId(this@MainActivity),
                permission = AndroidUtils.getDeviceFlag(this@MainActivity, true)
            ).await()
            // Exposures are reported only for a non-empty list.
            if (result.data != null && result.data.isNotEmpty()) {
                BuryingPoint.reportAdExposures(result.data as MutableList<ADRec25>)
            }
            with(SharedBaseInfo.getInstance()) {
                // A null list is stored as an empty list, so later readers of splashAd always get
                // a list.
                splashAd = result.data ?: arrayListOf()
            }
        }
    }


    /**
     * 查询弹框配置
     */
    private fun loadPopConfigList() {
        launchCoroutine {
            val pops = RDClient.getService(CommonService::class.java).queryPopConfigList(UserInfoStore.id).await()
            // A missing reply or data is stored as an empty list.
            SharedBaseInfo.getInstance().setPopConfigList(pops?.data.orEmpty())
        }
    }

    /**
     * 通知相关的初始化
     */
    private fun setupNotifications() {
        // Runs only when ApkUtils.getChannel returns the empty string; it opens the notification
        // settings if notifications are off, then shows the wifi notification and starts its
        // refresh.
        if ("" == ApkUtils.getChannel(this)) {
            if (!NotificationsUtils.isNotificationEnabled(this@MainActivity)) {
                NotificationsUtils.openNotificationSetting(this@MainActivity)
            }
            WifiNotificationManager.getInstance().showNotification()
            WifiNotificationManager.getInstance().startRefresh()
        }
    }

    /**
     * 青少年模式的初始化设置
     */
    private fun initTeensMode() {
        launchCoroutine {
            // A reply without data returns early, leaving the stored switches unchanged and
            // skipping the dialog check.
            val switches = RDClient.getService(CommonService::class.java).getSysSwitchStatus().await().data ?: return@launchCoroutine
            with(SharedBaseInfo.getInstance()) {
                netTeensModelSwitch = switches.teenagerModelSwitch
                safetyTipsUp = switches.safetyTipsUp
                // The dialog check runs after the new switch values are stored, so it sees this
                // launch's server state.
                setAppScreenPageShowTime(switches.appScreenPageShowTime)
            }
            checkTeensModeDialog()
        }
    }

    private fun setupTabs() {
        tabListRec = SharedBaseInfo.getInstance().mainTabListRec
        // The cached path needs a non-null, non-empty tab list; otherwise both tab requests are
        // sent.
        if (tabListRec?.mainTabRec != null && tabListRec?.mainTabRec?.size != 0) {
            val tabManager = TabManager(this, supportFragmentManager, com.mg.quickvideo.R.id.content_frame)
            val navigationManager = BottomNavigationManager(
                this,
                findViewById<BottomNavigationView>(R.id.main_navigation)
            )
            pageSwitcher = PageSwitcher(
                navigationManager,
                tabManager,
                tabListRec!!
            )
            navigationManager.setNavigationListener(this)

            var mainTabRec = tabListRec?.mainTabRec
            mainTabRec?.apply {
                if (this.isNotEmpty()) {
                    // The first tab's title maps to the tab selected at start; refreshTabHint may
                    // then move the selection to the video tab.
                    val tabId = MainPageHelper.toTabId(this[0].title)
                    pageSwitcher!!.select(tabId)
                    applyTabs(this)
                    refreshTabHint()
                    showMakeGoldAnimation(this)
                }
            }
        } else {

            val api = RDClient.getService(CommonService::class.java)

            api.getTabInfo(
                AndroidUtils.getMarketId(this),
                DeviceUtil.getNewDeviceId(this),
                AndroidUtils.getPackageName(this),
                DeviceUtil.getVersionName(this)
            ).enqueue(object : RequestCallBack<HttpResult<List<MainTabRec>>>() {
                override fun onSuccess(
                    call: Call<HttpResult<List<MainTabRec>>>,
                    response: Response<HttpResult<List<MainTabRec>>>
                ) {
                    // Both tab requests ask for the same tabs: the first answer builds them.
                    if (pageSwitcher != null) return
                    response.body()?.let {
                        val records = it.data
                        tabListRec = MainTabListRec()
                        tabListRec!!.setmMainTabRec(records)
                        // The list filtered by MyApplication.filterTabs replaces the raw list set
                        // on the line before, so only filtered tabs are cached and shown.
                        tabListRec!!.setmMainTabRec(MyApplication.filterTabs(records))
                        // Cached, so the next launch takes the cached path and sends no tab
                        // request.
                        SharedBaseInfo.getInstance().mainTabListRec = tabListRec
                        val tabManager =
                            TabManager(
                                this@MainActivity,
                                supportFragmentManager,
                                com.mg.quickvideo.R.id.content_frame
                            )
                        val navigationManager = BottomNavigationManager(
                            this@MainActivity,
                            findViewById<BottomNavigationView>(R.id.main_navigation)
                        )
                        pageSwitcher = PageSwitcher(
                            navigationManager,
                            tabManager,
                            tabListRec!!
                        )
                        navigationManager.setNavigationListener(this@MainActivity)

                        var mainTabRec = tabListRec?.mainTabRec
                        mainTabRec?.apply {
                            if (this.isNotEmpty()) {
                                val tabId = MainPageHelper.toTabId(this[0].title)
                                pageSwitcher!!.select(tabId)
                                applyTabs(this)
                                refreshTabHint()
                                showMakeGoldAnimation(this)
                            }
                        }
                    }
                }

            })
            // Second request via the Rx client; handleResult unwraps the reply to its data, and
            // errors are only printed.
            val disposable = JBDNetWorkManager.getService(CommonService::class.java)
                .getTabInfoV2(
                    AndroidUtils.getMarketId(this),
                    DeviceUtil.getNewDeviceId(this),
                    AndroidUtils.getPackageName(this),
                    DeviceUtil.getVersionName(this)
                )
                .compose(JBDResponseTransformer.handleResult())
                .subscribe(Consumer<Any?> { tabList ->
                    if (pageSwitcher != null) return@Consumer
                    // The unwrapped value is cast to a tab list before filtering.
                    val records = MyApplication.filterTabs(tabList as MutableList<MainTabRec>)
                    tabListRec = MainTabListRec()
                    tabListRec!!.setmMainTabRec(records)
                    SharedBaseInfo.getInstance().mainTabListRec = tabListRec
                    val tabManager =
                        TabManager(
                            this@MainActivity,
                            supportFragmentManager,
                            com.mg.quickvideo.R.id.content_frame
                        )
                    val navigationManager = BottomNavigationManager(
                        this@MainActivity,
                        findViewById<BottomNavigationView>(R.id.main_navigation)
                    )
                    pageSwitcher = PageSwitcher(
                        navigationManager,
                        tabManager,
                        tabListRec!!
                    )
                    navigationManager.setNavigationListener(this@MainActivity)

                    // On this path the first tab is selected and tips applied, but
                    // showMakeGoldAnimation is not called.
                    records.firstOrNull()?.apply {
                        pageSwitcher!!.select(MainPageHelper.toTabId(this.title))
                        applyTabs(records)
                        refreshTabHint()
                    }

                }, Consumer<Throwable> { it.printStackTrace() })
            addToDipos(disposable)

        }
    }


    /**
     * Album tab tips waiting to be seen; saved into SharedBaseInfo.strTips when the album tab is
     * selected, so applyTabs will not show the same tips again.
     */
    var mainTabTips: String = ""
    /**
     * 刷新主页tab标签提示
     */
    private fun refreshTabHint() {
        // For users in this start-default group, the video tab is selected unless teens mode is on
        // in both switches.
        if (SharedBaseInfo.getInstance().isUserABAppStartDefault) {
            if (SharedBaseInfo.getInstance().netTeensModelSwitch == 0
                || SharedBaseInfo.getInstance().localTeensModelSwitch == 0
            ) {
                pageSwitcher?.select(MainPageHelper.TAB_VIDEO)
            }
        }
    }

    /**
     * 根据tab配置设置红点和提示
     */
    private fun applyTabs(tabRecs: MutableList<MainTabRec>?) {
        // Read once before the loop and combined with ConstHelper.isShowRedDot for the small-video
        // dot.
        val isUserABRedPoint = SharedBaseInfo.getInstance().isUserABRedPoint
        tabRecs?.apply {
            if (this.isNotEmpty()) {
                for (i in 0 until this.size) {
                    val title = this[i].title
                    val linkAddr = this[i].linkAddr
                    if (!TextUtils.isEmpty(title)) {
                        if (title == "小视频") {
                            // With Kotlin's precedence this reads (isShowRedDot and AB flag) or
                            // hasCollected, so a collected video alone shows the dot.
                            if (ConstHelper.isShowRedDot() && isUserABRedPoint || VideoCollectedIdSP.hasCollected()) {
                                pageSwitcher!!.showRedDot(MainPageHelper.toTabId(title))
                            }
                        } else if (title == "专辑"
                            && !TextUtils.isEmpty(this[i].tips) && SharedBaseInfo.getInstance().strTips != this[i].tips) {
                            this@MainActivity.mainTabTips = this[i].tips
                            pageSwitcher!!.showTips(MainPageHelper.toTabId(title), this[i].tips)
                        }
                    }
                }
            }
        }
        // Runs even for an empty or null list, so the Mine dot is refreshed on every call.
        updateMineTabRedDot()
    }

    private fun updateMineTabRedDot() {
        // The Mine dot hides only when neither the home red point nor a collected video is set;
        // either one shows it.
        if (!SharedBaseInfo.getInstance().isSetHomeNewRedPoint && !VideoCollectedIdSP.hasCollected()) {
            pageSwitcher!!.hideRedDot(MainPageHelper.TAB_MINE)
        } else pageSwitcher!!.showRedDot(MainPageHelper.TAB_MINE)
    }

    /**
     * 清除该tab的红点
     *
     * @param id
     */
    private fun showTab(id: String) {
        // Clears the shared red-dot flag before hiding this tab's dot, so the small-video dot is
        // not shown again on the next applyTabs.
        ConstHelper.setShowRedDot(false)
        pageSwitcher!!.hideRedDot(id)
    }

    companion object {
        /**
         * Set by handleBackground and consumed by resumeAfterBackground; being in the companion,
         * it is shared by every instance and readable from elsewhere through the accessors below.
         */
        private var pausedByBackground = false

        private var teensModeFlag = false

        private var splashAdList: List<ADRec25>? = null
        private var logTag = "MainActivity"

        /** The task centre's login last succeeded (true) or failed. */
        var taskLoginSuccess = false
            private set

        /**
         * Exposed as a static method on MainActivity for Java callers.
         */
        @JvmStatic
        fun setTaskLoginSuccess(success: Boolean) {
            taskLoginSuccess = success
        }

        /**
         * CLEAR_TOP with SINGLE_TOP removes the activities above an existing instance and delivers
         * the intent to its onNewIntent instead of creating a new one.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        val isTeensModeFlag: Boolean
            get() = teensModeFlag

        fun setTeensModeFlag(teensModeFlag: Boolean) {
            Companion.teensModeFlag = teensModeFlag
        }


        fun setSplashAdList(splashAdList: List<ADRec25>?) {
            Companion.splashAdList = splashAdList
        }

        fun getSplashAdList(): List<ADRec25>? {
            return splashAdList
        }

        fun setPausedByBackground(pausedByBackground: Boolean) {
            Companion.pausedByBackground = pausedByBackground
        }


        fun isPausedByBackground(): Boolean {
            return Companion.pausedByBackground
        }
    }


    /**
     * 从后台回来时恢复计时
     */
    private fun resumeAfterBackground() {
        // Only after handleBackground flagged a background pause: clear the flag, report the
        // resume and build fresh timers from the saved remaining time.
        if (pausedByBackground) {
            pausedByBackground = false
            UmengPointClick.reportAppResume(this, false, false, true)
            startTeensModeTimers()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onRestart() {
        super.onRestart()
        //在Activity执行onStop后，再启动时会调用此方法。
        EventBus.getDefault().post(EventVideoReResume())
    }

    override fun onStop() {
        // Called here as well as in onPause; a second call in the same pause stores the same
        // remaining time and cancels the already cancelled timers again.
        handleBackground()
        super.onStop()
    }

    /**
     * 应用不在前台时保存剩余时间并停止计时
     */
    private fun handleBackground(): Boolean {
        // Nothing is saved while any screen of the app is still in front, for example when this
        // activity is merely covered by another of its own screens; the result is false then and
        // true after saving.
        if (!AndroidUtils.isAppForeground(this)) {// 不在前台
            if (timeOutTimer != null) {
                // Stores remaining time before cancelling, so resumeAfterBackground can start the
                // timeout where it left off.
                SharedBaseInfo.getInstance().setTeensLastTime(remainingTime)
                timeOutTimer!!.cancel()
            }
            if (timeLimitTimer != null) {
                timeLimitTimer!!.cancel()
            }
            pausedByBackground = true
            VideoPlayerHelper.pause()
            SensorsUtils.track(this, "AppBackground")
        } else {
            return false
        }
        return true
    }


    /**
     * Stores the remaining time and cancels both timers so they do not fire after this screen is
     * gone; the receiver and EventBus registrations from onCreate are undone here.
     */
    override fun onDestroy() {
        WifiNotificationManager.getInstance().cancelNotification()
        EventBus.getDefault().unregister(this)
        unregisterReceiver(dateChangedReceiver)
        if (timeOutTimer != null) {
            SharedBaseInfo.getInstance().setTeensLastTime(remainingTime)
            timeOutTimer!!.cancel()
        }
        if (timeLimitTimer != null) {
            timeLimitTimer!!.cancel()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.apply {
            val url = getStringExtra("url")
            val fromLockScreen = getBooleanExtra("fromLockScreen", false)
            // A lock-screen intent with a URL is tracked; return@apply leaves only the apply
            // block, so setIntent and handlePushIntent below still run for it.
            if (fromLockScreen && !TextUtils.isEmpty(url)) {
                SensorsUtils.track(this@MainActivity, "LockScreenClick")
                SensorsUtils.trackUrl(url)
                WifiClickBuilder().setPicId(SharedBaseInfo.getInstance().notificationAd).report()
                return@apply
            }
        }
        // Replaces the activity's intent first, so handlePushIntent reads the extras of the intent
        // just delivered.
        setIntent(intent)
        handlePushIntent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshData(event: EventRefreshData?) {
        initRedDot()
        updateMineTabRedDot()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share SDK so its share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 申请读取手机状态、存储、定位权限
     */
    private fun requestPermissions() {
        AppLifecycle.onActivityShown(this)
        // Snapshot taken before the request, so each permission that was missing is reported once
        // as granted or denied after the user answers.
        val storageGranted = AndroidUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val phoneGranted = AndroidUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)
        val locationGranted = AndroidUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        addDisposable(
            RxPermissions(this).request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe {
                findViewById<FrameLayout>(R.id.content_frame).post {}
                if (!storageGranted) {
                    if (AndroidUtils.hasPermission(this@MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        PopClickBuilder().setPopType("3").setClickType(2).setResult(true).report()
                    else PopClickBuilder().setClickType(1).setPopType("3").setResult(false).report()
                }
                if (!phoneGranted) {
                    if (AndroidUtils.hasPermission(this@MainActivity, Manifest.permission.READ_PHONE_STATE))
                        PopClickBuilder().setPopType("2").setClickType(2).setResult(true).report()
                    else PopClickBuilder().setClickType(1).setPopType("2").setResult(false).report()
                }
                if (!locationGranted) {
                    if (AndroidUtils.hasPermission(this@MainActivity, Manifest.permission.ACCESS_FINE_LOCATION))
                        PopClickBuilder().setPopType("4").setClickType(2).setResult(true).report()
                    else PopClickBuilder().setClickType(1).setPopType("4").setResult(false).report()
                }
                // Posted after every request completes, whatever was granted.
                EventBus.getDefault().post(EventFirstInPermissionCheck())
                // Only the first completed request ever can post the refresh-end-ad event, and
                // only when everything was granted.
                if (SharedBaseInfo.getInstance().isFirstRequestMainPro) {
                    SharedBaseInfo.getInstance().setFirstRequestMainPro(false)
                    if (it)
                        postRefreshEndAdEvent()
                }
                uploadApiData()//授权后上传数据。
            }, this
        )
    }

    override fun onBackPressed() {
        // Finishes a lingering splash before handling back.
        ActivityStackManager.finishActivity(SplashAct::class.java.simpleName)
        val activity = ActivityStackManager.currentActivity()
        // The exit handling runs only when this screen is on top; super is not called, so back
        // never finishes the activity here by itself.
        if (activity is MainActivity) {
            MainExitUtil.handleBackPressed(activity, binding.mainNavigation.selectedItemId, homeFullScreen)
            homeFullScreen = false
        }
        AppLifecycle.setBackPressedTime(System.currentTimeMillis())
    }


    override fun onTabSelected(tag: String, reselected: Boolean): Boolean {
        // Cleared on every tab tap before the new tab loads.
        ConstHelper.setSource("")

        applyStatusBarTheme(tag)
        // Entering Mine always clears the home red point flag, hiding its dot if it was set.
        if (MainPageHelper.TAB_MINE == tag) {
            if (SharedBaseInfo.getInstance().isSetHomeNewRedPoint) {
                pageSwitcher!!.hideRedDot(MainPageHelper.TAB_MINE)
            }
            SharedBaseInfo.getInstance().setHomeNewRedPoint(false)
        }
        if (!reselected) {
            // Before switching to these four tabs, Jzvd.G() is called on the shared player.
            if (MainPageHelper.TAB_VIDEO == tag || MainPageHelper.TAB_MINE == tag || MainPageHelper.TAB_GAME == tag || MainPageHelper.TAB_NEWS == tag) {
                Jzvd.G()
            }
            pageSwitcher!!.switchPage(tag)
            pageSwitcher!!.updateTabIcon(tag)

            // Each tab reports its own click code; repeated taps report again.
            if (tag == MainPageHelper.TAB_HOME) {
                UmengPointClick.reportTabClick(this, "10")
            } else if (tag == MainPageHelper.TAB_VIDEO) {
                showTab(tag)
                EventRefreshMainTab(MainPageHelper.TAB_VIDEO).setReselect(reselected)
                UmengPointClick.reportTabClick(this, "20")
            } else if (tag == MainPageHelper.TAB_MINE) {
                UmengPointClick.reportTabClick(this, "30")
            } else if (tag == MainPageHelper.TAB_GAME) {
                UmengPointClick.reportTabClick(this, "40")
            } else if (tag == MainPageHelper.TAB_ALBUM) {
                UmengPointClick.reportTabClick(this, "50")
                showTab(tag)
                if (!TextUtils.isEmpty(mainTabTips)) {
                    // Stores the album tips as seen, so applyTabs will not show them again.
                    SharedBaseInfo.getInstance().strTips = mainTabTips
                }
            }
        } else {
            // Tapping the current tab posts a refresh event for home, video and album, and also
            // refreshes the page for home and video.
            if (tag == MainPageHelper.TAB_HOME) {
                EventBus.getDefault().post(EventRefreshMainTab(MainPageHelper.TAB_HOME))
                pageSwitcher!!.refreshPage(tag)
                UmengPointClick.reportTabClick(this, "10")
            } else if (tag == MainPageHelper.TAB_VIDEO) {
                val event = EventRefreshMainTab(MainPageHelper.TAB_VIDEO)
                event.setReselect(reselected)
                EventBus.getDefault().post(event)
                pageSwitcher!!.refreshPage(tag)
                UmengPointClick.reportTabClick(this, "20")
            } else if (tag == MainPageHelper.TAB_MINE) {
                UmengPointClick.reportTabClick(this, "30")
            } else if (tag == MainPageHelper.TAB_ALBUM) {
                val event = EventRefreshMainTab(MainPageHelper.TAB_ALBUM)
                event.setReselect(reselected)
                EventBus.getDefault().post(event)
            }
        }

        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSelectMainTab(event: EventSelectMainTab) {
        pageSwitcher!!.select(event.tabName)
        taskType = event.tabIndex
        // A null tab id is stored as 0.
        taskId = event.tabId ?: 0L
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenAction(event: EventScreenAction?) {
        // A null event or type returns without opening anything.
        var adId = event?.lockScreenType ?: return
        val context = obtainContext(this)
        // The lockScreen id opens ScreenActivity; any other id opens the single-ad screen for that
        // id.
        if (ADName.lockScreen != adId)
            LockScreenSingleAdActivity.start(context, adId)
        else
            ScreenActivity.start(context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeensModeChange(event: TeensModeChangeEvent?) {
        // Any teens mode change closes this screen.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHomeVideoFullScreen(event: EventHomeViewFullScreen) {
        // Only full screen raised while this activity is on top counts for the next back press.
        if (ActivityStackManager.currentActivity() !is MainActivity) return
        this@MainActivity.homeFullScreen = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHomeListAdClick(event: EventHomeListH5AdStatus) {
        this.h5AdShowing = event.isShow
    }

    /**
     * 青少年模式的检测
     */
    fun checkTeensModeDialog() {
        try {
            // Server switch on and no update downloading: maybe show the first dialog; otherwise
            // dismiss any showing teens dialog.
            if (SharedBaseInfo.getInstance().netTeensModelSwitch == 1 && !updateDownloading) {
                // Shown only when the local switch is off and MyApplication says the dialog has
                // not been shown yet; EventTeenModelDialogShow is true only when it is shown.
                if (SharedBaseInfo.getInstance().localTeensModelSwitch != 1 && !MyApplication.getInstance().isTeensModeShown()) {
                    teensModelDialog = TeensModelAlertDialog.force(1)
                    if (!teensModelDialog!!.isShowing && !updateDownloading) {
                        teensModelDialog!!.show(supportFragmentManager, "show_teens_dialog")
                        EventBus.getDefault().post(EventTeenModelDialogShow(true))
                    } else {
                        EventBus.getDefault().post(EventTeenModelDialogShow(false))
                    }
                } else {
                    EventBus.getDefault().post(EventTeenModelDialogShow(false))
                }
            } else {
                if (teensModelDialog != null && teensModelDialog!!.isShowing)
                    teensModelDialog!!.dismiss()
                EventBus.getDefault().post(EventTeenModelDialogShow(false))
            }
        } catch (e: Exception) {
            // Any failure, such as showing the dialog while the fragment manager refuses it, is
            // printed instead of crashing.
            e.printStackTrace()
        }
    }

    /**
     * 根据上次检查时间决定是否检查更新
     */
    private fun checkDailyUpdate() {
        val checkUpdateTime = SharedBaseInfo.getInstance().timeToUpdate
        // A stored time of 0 means never checked; a time from the same day skips the check, so at
        // most one check runs per calendar day.
        if (checkUpdateTime != 0L) {
            val result = ConstHelper.isSameDay(checkUpdateTime)
            if (result) {
                launchCoroutine {
                }
            } else {
                checkUpdate()
            }
        } else {
            checkUpdate()
        }
        // The time is stored before the reply arrives, so a failed check is not repeated the same
        // day.
        SharedBaseInfo.getInstance().setTimeToUpdate(System.currentTimeMillis())
    }

    /**
     * 检查更新
     */
    private fun checkUpdate() {
        RDClient.getService(CommonService::class.java)
            .checkUpdate("", AndroidUtils.getMarketId(this))
            .enqueue(object : RequestCallBack<HttpResult<UpdateRec>>() {
                override fun onSuccess(
                    call: Call<HttpResult<UpdateRec>>,
                    response: Response<HttpResult<UpdateRec>>
                ) {
                    response.body()?.apply {
                        val updateRec = data
                        val versionName = DeviceUtil.getVersionName(this@MainActivity)
                        // Only a server version newer than the installed one starts an update;
                        // EventUpdateDialogDismiss(true) is posted then, false otherwise, and
                        // nothing is posted if the body is null.
                        if (DeviceUtil.isNewVersion(updateRec.androidVersion, versionName)) {//有更新
                            reportVersionData()
                            startAppUpdate(updateRec)
                            EventBus.getDefault().post(EventUpdateDialogDismiss(true))
                        } else {
                            EventBus.getDefault().post(EventUpdateDialogDismiss(false))
                        }
                    }
                }
            })
    }


    /**
     * 启动更新界面
     */
    private fun startAppUpdate(updateRec: UpdateRec) {
        // The update dialog takes precedence: a showing teens dialog is dismissed, and the flag
        // below keeps new ones away.
        if (teensModelDialog != null && teensModelDialog!!.isShowing) {
            teensModelDialog!!.dismiss()
        }
        updateDownloading = true
        var builder =
            AllenVersionChecker.getInstance().downloadOnly(buildUpdateData(updateRec)).setApkDownloadListener(object : APKDownloadListener {
                override fun onDownloadFail() {
                    BToast.show(this@MainActivity, getString(R.string.update_fail))
                }

                override fun onDownloading(progress: Int) {

                }

                override fun onDownloadSuccess(file: File) {

                }
            }).setCustomVersionDialogListener(object : CustomVersionDialogListener {
                override fun getCustomVersionDialog(context: Context, data: UIData): Dialog {
                    val dialog = Dialog(context, R.style.UpdateAppDialog)
                    dialog.setContentView(R.layout.update_video_app_dialog)
                    val tvContent = dialog.findViewById<TextView>(R.id.tv_update_info)
                    val version = dialog.findViewById<TextView>(com.mg.quickvideo.R.id.tv_title)
                    version.text = "V" + updateRec.androidVersion
                    val ivClose =
                        dialog.findViewById<ImageView>(R.id.versionchecklib_version_dialog_cancel)
                    // At forceUpdate 20 the close button is hidden, and a force listener below
                    // finishes this activity.
                    if (updateRec.forceUpdate == 20) {//强制更新
                        ivClose.visibility = View.GONE
                    }
                    tvContent.text = data.content
                    // Dismissing the dialog ends the hold, rechecks the teens dialog and tells
                    // listeners the update dialog is gone.
                    dialog.setOnDismissListener {
                        updateDownloading = false
                        checkTeensModeDialog()
                        EventBus.getDefault().post(EventUpdateDialogDismiss(false))
                    }
                    return dialog
                }
            }).d(false).e(true)
        if (updateRec.forceUpdate == 20) {//强制更新
            builder.setForceUpdateListener(object : ForceUpdateListener {
                override fun onShouldForceUpdate() {
                    finish()
                }
            })
        }

        // Starts the configured download and dialog flow from this activity.
        builder.executeMission(this)
    }


    /**
     * 上报版本数据
     */
    private fun reportVersionData() {
        launchCoroutine {
            RDClient.getService(CommonService::class.java).reportVersion(
                AndroidUtils.getMarketId(this@MainActivity)
            ).await()

        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private var dateChangedReceiver: BroadcastReceiver? = null

    private fun registerDateChangedReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        dateChangedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (Intent.ACTION_DATE_CHANGED == intent.action) {
                    // ACTION_DATE_CHANGED fires when the device date rolls over; the handler
                    // passes this activity on.
                    PromoteService.onDateChanged(this@MainActivity)
                }
            }
        }
        registerReceiver(dateChangedReceiver, filter)
    }

    /**
     * 设置更新内容
     */
    private fun buildUpdateData(updateRec: UpdateRec): UIData {
        // The download URL and update text come from the server record; the title is a fixed
        // string resource.
        val data = UIData.create()
        data.setTitle(getString(R.string.update_title))
        data.setDownloadUrl(updateRec.androidAddress)
        data.setContent(updateRec.updateContent)
        return data
    }

    //===================== 视频点赞动画 ================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventVideoLike(event: VideoLikeEvent) {
        // Type 2 centres the like animation on the tapped point: with x=500 and a view 200 wide
        // the view moves to x=400. It then plays praise.svga and counts task progress if the
        // current task type is 2.
        if (event.type == 2) {
            binding.likeSvgaView.animate()
                .setDuration(0)
                .x((event.x - binding.likeSvgaView.width / 2)).y(event.y - binding.likeSvgaView.height / 2).withEndAction {
                    if (svgaParser != null) {
                        svgaParser!!.parse("anim/praise.svga", object :
                            SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                val drawable = SVGADrawable(videoItem)
                                binding.likeSvgaView.setImageDrawable(drawable)
                                binding.likeSvgaView.startAnimation()
                            }

                            override fun onError() {
                                Logger.e(logTag, "anim/praise.svga could not be read")
                            }
                        })
                    }
                }.start()
            if (taskType == 2) {
                taskViewModel.saveTaskFinishCount(taskId, this)
            }
        } else if (event.type == 3 && taskType == 3) {
            taskViewModel.saveTaskFinishCount(taskId, this)
        } else if (event.type == 1 && taskType == 1) {
            taskViewModel.saveTaskFinishCount(taskId, this)
        }
    }

    /**
     * 分享视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPostShareVideoList(shareInfo: PostShareVideoList) {
        if (!TextUtils.isEmpty(shareInfo.platform)) {
            var shareType = ""
            // An unknown platform shares nothing, but the click is still reported with an empty
            // share way.
            when (shareInfo.platform) {
                "qq" -> {
                    UmengShare.shareToQQ(
                        this,
                        shareInfo.shareInfo.shareTitle,
                        shareInfo.shareInfo.shareContent,
                        shareInfo.shareInfo.imgUrl,
                        shareInfo.shareInfo.shareUrl
                    )
                    shareType = "qq"
                }
                "zone" -> {
                    UmengShare.shareToQZone(
                        this,
                        shareInfo.shareInfo.shareTitle,
                        shareInfo.shareInfo.shareContent,
                        shareInfo.shareInfo.imgUrl,
                        shareInfo.shareInfo.shareUrl
                    )
                    shareType = "zone"
                }
                "wechat" -> {
                    UmengShare.shareToWechat(this, shareInfo.shareInfo, shareInfo.shareExtra)
                    shareType = "wechat"
                }
                "moment" -> {
                    UmengShare.shareToMoment(
                        this,
                        shareInfo.shareInfo.shareTitle,
                        shareInfo.shareInfo.shareContent,
                        shareInfo.shareInfo.imgUrl,
                        shareInfo.shareInfo.shareUrl
                    )
                    shareType = "moment"
                }
            }
            // Either incentive flag reports page type 3; otherwise 1.
            val pageType = if (shareInfo.videoBean.iscentiveVideo || shareInfo.videoBean.isIncentiveVideo)
                3
            else
                1

            ShareClickBuilder()
                .withVideoAndSourceType(shareInfo.videoBean.id.toString(), shareInfo.videoBean.videosSource.orEmpty())
                .withType(pageType).withShareWay(shareType).withSource(shareInfo.source).withCollection(shareInfo.videoBean.checkIsGatherId())
                .withCollectionId(shareInfo.videoBean.gatherId ?: 0).withCollectionName(shareInfo.videoBean.gatherTitle.orEmpty())
                .withAlbum(shareInfo.videoBean.album_id != null).withAlbumId(shareInfo.videoBean.album_id.orEmpty())
                .withAlbumName(shareInfo.videoBean.album_name.orEmpty()).report()
        }
    }

    private fun startDesktopCornerTimer(@IntRange(from = 1) minute: Int) {
        desktopCornerJob = launch {
            while (true) {
                // One minute is 60000 ms, so 60 gives 3600000 ms between increments; the loop runs
                // until the scope is cancelled.
                delay(1000 * 60 * minute.toLong())
                incrementBadge()
            }
        }
    }

    //================ 脚标 ===============

    private fun incrementBadge() {
        // While the app is in front, the counter resets to 0 and the badge shown is left
        // unchanged.
        if (AndroidUtils.isAppForeground(this)) {
            badgeCount = 0
            return
        }
        // Capped at 99: after 120 hours in the background the badge still shows 99.
        if (badgeCount < 99)
            badgeCount++
        BadgeUtil.setBadgeCount(this, badgeCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventResetBadgeWhenBackFromBg(event: EventResetBadge) {
        resetBadge()
    }

    private fun resetBadge() {
        badgeCount = 0
        BadgeUtil.setBadgeCount(this, badgeCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOpenDark(event: EventOpenDark) {
        // The theme is applied as for the home tab, whichever tab is selected.
        applyStatusBarTheme(MainPageHelper.TAB_HOME)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMineTabRedDot(event: EventMineTabRedDot) {
        updateMineTabRedDot()
    }

    private fun applyStatusBarTheme(tabId: String) {
        // Dark status bar and dark navigation background only for the home tab in dark mode; any
        // other case gets the light bar and white background.
        if (ConstHelper.isDarkMode() && tabId == MainPageHelper.TAB_HOME) {
            StatusBarUtil.setDarkMode(this)
            binding.mainNavigation.setBackgroundResource(R.color.dark_theme_bg)
        } else {
            StatusBarUtil.setLightMode(this)
            binding.mainNavigation.setBackgroundResource(R.color.white)
        }
    }

    private fun loadExitAdData() {
        RDClient.getService(CommonService::class.java).advertList(
            ADName.exit, "2", AndroidUtils.getMarketId(contextForAd()), AndroidUtils.getDeviceFlag(contextForAd(), true)
        )
            .enqueue(object : RequestCallBack<HttpResult<List<ADRec25>>>() {
                override fun onSuccess(
                    call: Call<HttpResult<List<ADRec25>>>,
                    response: Response<HttpResult<List<ADRec25>>>
                ) {
                    // A null body passes null to MainExitUtil.
                    MainExitUtil.setExitAdList(response.body()?.data)
                }
            })
    }

    private fun initPlaceholder() {}

    /** The title of the page shown in a tab (the H5 tabs set theirs). */
    fun setToolBarTitle(title: String) {
        // Sets the activity title to the given page title.
        this.title = title
    }

    override fun isOpenSlideBack(): Boolean {
        return false
    }

    /**
     * 广告请求使用的 Context：Activity 取自身，Fragment 取所在 Activity，否则取 Application
     */
    private fun contextForAd(): Context {
        val owner: Any = this
        // Called on this activity, so the first branch applies and the activity itself is
        // returned.
        return if (owner is FragmentActivity) {
            owner
        } else if (owner is Fragment) {
            owner.activity ?: MyApplication.getInstance().context
        } else {
            MyApplication.getInstance().context
        }
    }

}
