/*
 * Sets up analytics and push for the app: initPushSdks stores the context, configures UMConfigure
 * and MobclickAgent, then initPushChannels starts each vendor push client and finally the
 * PushAgent. Tokens returned by vendor callbacks and by PushAgent registration are written into
 * SharedBaseInfo.instance. Arriving messages go through the message handler, which parses the
 * custom JSON into XYVideoBean, picks a PendingIntent by xy_type and builds a RemoteViews
 * notification in showNotification. Clicks go through a UHandler that reuses the same xy_type
 * switch to start a screen at once or, for types "3" and "4", after a detail request.
 * showNotification reads the context field set by initPushSdks, so initPushSdks has to run before
 * any message is handled.
 */
package com.mg.xyvideo.appcreators

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.LogUtils
import com.erongdu.wireless.network.entity.HttpResult
import com.erongdu.wireless.tools.utils.TextUtil
import com.google.gson.Gson
import com.gyf.immersionbar.OSUtils
import com.heytap.mcssdk.PushManager
import com.heytap.mcssdk.callback.PushCallback
import com.heytap.mcssdk.mode.SubscribeResult
import com.mg.extenstions.launch
import com.mg.global.ADName
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.data.XYVideoBean
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.pushhuawei.HuaweiService
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import com.mg.xyvideo.module.task.view.activity.TaskMainActivity
import com.mg.xyvideo.module.wifi.data.NotifiVideoBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.RequestCallBack
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.mg.xyvideo.webview.WebViewAct
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengCallback
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UHandler
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.xiaomi.MiPushRegistar

import retrofit2.Call
import retrofit2.Response

/**
 * 描述 友盟
 */
class JBDUmenAppCreator : JBDAbstractAppCreator {
    /**
     * Set by initPushSdks and read only by showNotification. While it is null, showNotification
     * builds nothing and the notification field keeps its earlier value.
     */
    private var context: Context? = null

    val notificationId = 100
    /**
     * Overwritten on every showNotification call and returned from getNotification. It stays null
     * until the first notification is built.
     */
    var notification: Notification? = null

    /**
     * keyFromPush is put as a true boolean extra only on the intents built in getNotification. The
     * activities started from dealWithCustomAction do not receive it.
     */
    companion object {
        //标记从推送打开的Intent参数key
        var keyFromPush = "KEY_FROM_PUSH"
    }

    /**
     * The context is stored before the null check, so a call with null clears the field that
     * showNotification depends on and then returns without touching any SDK. UMConfigure.init runs
     * before the PushAgent calls that initPushChannels makes at the end.
     */
    override fun initPushSdks(context: Context?) {
        this.context = context
        context ?: return
        //初始化友盟
        UMConfigure.init(context, "", AndroidUtils.getMarketId(context), UMConfigure.DEVICE_TYPE_PHONE, "")
        //日志开关
        UMConfigure.setLogEnabled(false)
        //字段加密
        UMConfigure.setEncryptEnabled(true)
        //初始化基本信息
        initPlatformConfig()
        //初始化厂商账号
        initPushChannels(context)
        //初始化场景类型
        initScenario(context)
    }

    /**
     * Sets the MobclickAgent scenario to E_UM_NORMAL for this context. It runs after the push
     * channels are set up.
     */
    private fun initScenario(context: Context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL)
    }

    private fun initPlatformConfig() {
        PlatformConfig.setWeixin("", "")
        PlatformConfig.setQQZone("", "")
    }

    /**
     * 初始化各厂商及友盟推送
     */
    private fun initPushChannels(context: Context) {
        // Runs OPPO, vivo, Xiaomi and Huawei setup first, then Meizu, then PushAgent last. Each
        // vendor method checks on its own whether the device qualifies. The Meizu call has no
        // check here and runs on every device.
        initOppoPush(context)
        initVivoPush(context)
        initXiaomiPush(context)
        initHuaweiPush(context)
        //初始化魅族推送
        MeizuRegister.register(context, "", "")
        initUmengPush(context)
    }

    /**
     * 初始化华为推送
     */
    private fun initHuaweiPush(context: Context) {
        // Acts only when OSUtils reports EMUI. The block passed to launch suspends for 5 * 1000 ms
        // before it starts HuaweiService, so initPushSdks returns without waiting.
        if (OSUtils.isEMUI()) {
            //延迟5秒启动华为推送服务
            GlobalScope.launch {
                delay(5 * 1000)
                // From API 26, a service started from the background has to use
                // startForegroundService. Android then requires that service to call
                // startForeground shortly after, or the app is stopped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(Intent(context, HuaweiService::class.java));
                } else {
                    context.startService(Intent(context, HuaweiService::class.java));
                }
            }
        }
    }

    /**
     * 初始化oppo推送
     */
    private fun initOppoPush(context: Context) {
        //判断设备是否支持OPPO推送
        if (PushManager.c(context)) {
            try {
                PushManager.a().a(context, "", "", object : PushCallback {
                    // Only this callback and the (Int, Int) one below have bodies. On code 0 with
                    // a non-empty id, the id is saved as oppoPushToken. On any other code the
                    // result is only logged and the stored token is left unchanged.
                    override fun a(code: Int, s: String) {
                        if (code == 0) {
                            Log.e("", "registerId:$s")
                            PushManager.a().q()
                            if (!TextUtils.isEmpty(s))
                                SharedBaseInfo.instance.oppoPushToken = s
                        } else {
                            Log.e("", "code=\$code,msg= $s")
                        }
                    }

                    override fun a(code: Int, list: List<SubscribeResult>) {
                    }

                    override fun a(code: Int) {
                    }

                    override fun b(code: Int, s: String) {
                    }

                    override fun b(code: Int, list: List<SubscribeResult>) {
                    }

                    override fun c(code: Int, list: List<SubscribeResult>) {
                    }

                    override fun b(code: Int, status: Int) {
                    }

                    // Both branches log code and status in the same form. No state changes here.
                    override fun a(code: Int, status: Int) {
                        if (code == 0 && status == 0) {
                            Log.e("", "code=${code}status=$status")
                        } else {
                            Log.e("", "code=${code}status=$status")
                        }
                    }

                    override fun d(code: Int, list: List<SubscribeResult>) {
                    }

                    override fun e(code: Int, list: List<SubscribeResult>) {
                    }

                    override fun f(code: Int, list: List<SubscribeResult>) {
                    }

                    override fun g(code: Int, list: List<SubscribeResult>) {
                    }

                    override fun h(code: Int, list: List<SubscribeResult>) {
                    }

                    override fun i(code: Int, list: List<SubscribeResult>) {
                    }
                })
                PushManager.a().u()
                val application = MyApplication.getInstance()
                // Passes MyApplication.getInstance() instead of the context parameter. The
                // "default" channel is created only on this OPPO path, and an exception thrown
                // earlier in the try block skips it.
                createDefaultNotificationChannel(application)
            } catch (e: Exception) {
                // Any exception from the OPPO setup is caught and printed. The vivo, Xiaomi,
                // Huawei, Meizu and PushAgent setup still run afterwards.
                e.printStackTrace()
            }
        }
    }

    /**
     * 初始化vivo推送
     */
    private fun initVivoPush(context: Context) {
        // initialize is called before isSupport, so it runs on every device. A failing
        // checkManifest is only logged, and turnOnPush still runs.
        PushClient.getInstance(context).initialize();
        val instance = PushClient.getInstance(context)
        if (instance.isSupport()) {
            try {
                //检查清单文件配置
                PushClient.getInstance(context).checkManifest();
            } catch (e: Exception) {
                Log.e("initVivoPush", "")
            }

            PushClient.getInstance(context).turnOnPush(object : IPushActionListener {
                override fun onStateChanged(state: Int) {
                    Log.e("turnOnPush", "" + state)
                    // State 0 is treated as success. The regId is read from PushClient at that
                    // moment and stored only if it is non-empty. Other states are only logged.
                    if (state == 0) {
                        val instance = PushClient.getInstance(context)
                        val regId = instance.getRegId()
                        Log.e("initVivoPush", "regId == $regId")
                        if (!TextUtils.isEmpty(regId)) {
                            SharedBaseInfo.instance.vivoPushToken = regId
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化小米推送
     */
    private fun initXiaomiPush(context: Context) {
        if (OSUtils.isMIUI()) {
            // MiPush registration and the token read run only in the process whose name equals the
            // package name. If getRegId returns null or empty, nothing is stored and any earlier
            // xiaomiPushToken is kept.
            if (isMainProcess(context)) {
                MiPushRegistar.register(context, "", "");
                //获取小米推送regId
                val regId = MiPushClient.getRegId(context)
                if (!TextUtils.isEmpty(regId)) {
                    SharedBaseInfo.instance.xiaomiPushToken = regId
                }
            }
        }
    }

    private fun initUmengPush(appContext: Context) {
        val mPushAgent = PushAgent.getInstance(appContext)

        mPushAgent.setNotificationPlaySound(0)
        mPushAgent.setDisplayNotificationNumber(0)
        //设置通知间隔
        mPushAgent.muteDurationSeconds = 1

        // getNotification starts from a one-shot PendingIntent to TaskMainActivity. It replaces
        // that intent only when custom holds JSON with a known xy_type. It then builds through
        // showNotification and returns the notification field.
        mPushAgent.messageHandler = object : UmengMessageHandler() {
            override fun getNotification(context: Context?, umsg: UMessage?): Notification? {
                //在未打开客户端时，如果是点击事件，发送事件
                val intentMain = Intent(appContext, TaskMainActivity::class.java)
                // Every PendingIntent in this class uses request code 0. Android ignores extras
                // when it matches PendingIntents, so a later "3" push built with
                // FLAG_UPDATE_CURRENT rewrites the xy_typeValue extra seen by an earlier type-3
                // notification that is still shown.
                var pendingIntent = PendingIntent.getActivity(appContext, 0, intentMain, PendingIntent.FLAG_ONE_SHOT)
                umsg?.let { msg ->
                    val msgContent = msg.custom
                    if (msgContent != null) {
                        // A non-empty custom string that is not valid JSON makes Gson.fromJson
                        // throw, and nothing in this method catches it.
                        if (msgContent.isNotEmpty()) {
                            //解析推送消息
                            val xyVideoBean = Gson().fromJson(msgContent, XYVideoBean::class.java)
                            //启动进来设置神策属性push
                            SensorsUtils.setPushProperty(appContext, "")
                            var taskId = ""
                            // msg.task_id is copied only when it is non-empty. Otherwise pushClick
                            // receives "".
                            if (!TextUtil.isEmpty(msg.task_id)) taskId = msg.task_id!!
                            // In this switch, "2" opens WebViewAct with xy_typeValue, "1" opens
                            // MainActivity and "5" opens TaskMainActivity. Types "3" and "4" both
                            // open MainActivity with the channel, type, value, title and
                            // description extras. Any other value keeps the TaskMainActivity
                            // default. pushClick is recorded here for types 2, 1 and 5 while the
                            // notification is built, not when it is tapped.
                            when (xyVideoBean.xy_type) {
                                "2" -> {
                                    //连接跳转 启动activity页面
                                    val webView = WebViewAct.newIntent(appContext, xyVideoBean.xy_typeValue,
                                            appContext.resources.getString(R.string.app_name), null, null);
                                    webView.putExtra(keyFromPush, true)
                                    pendingIntent = PendingIntent.getActivity(appContext, 0, webView, PendingIntent.FLAG_ONE_SHOT)
                                    UmengPointClick.pushClick(context!!, taskId, "YouMeng", "connect", msg.title, msg.text, false, "", "")
                                }
                                "3", "4" -> {
                                    //视频/小视频跳转 点击后由首页先获取接口信息跟新update视频，跳转详情信息
                                    val activityIntent = Intent(appContext, MainActivity::class.java)
                                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    activityIntent.putExtra(keyFromPush, true).putExtra("channel", "YouMeng").putExtra("xy_type", xyVideoBean.xy_type)
                                            .putExtra("xy_typeValue", xyVideoBean.xy_typeValue).putExtra("title", msg.title).putExtra("description", msg.text)
                                    // Types "3"/"4" and "5" use FLAG_UPDATE_CURRENT, while "1",
                                    // "2" and the default use FLAG_ONE_SHOT, so those can be sent
                                    // only once.
                                    pendingIntent = PendingIntent.getActivity(appContext, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                                }
                                "1" -> {
                                    //首页
                                    val activityIntent = Intent(appContext, MainActivity::class.java)
                                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    activityIntent.putExtra(keyFromPush, true);
                                    pendingIntent = PendingIntent.getActivity(appContext, 0, activityIntent,
                                            PendingIntent.FLAG_ONE_SHOT)

                                    UmengPointClick.pushClick(context!!, taskId, "YouMeng", "AppStart", msg.title, msg.text, false, "", "")
                                }
                                "5" -> {
                                    //任务中心
                                    val activityIntent = Intent()
                                    activityIntent.setClass(appContext, TaskMainActivity::class.java)
                                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    activityIntent.putExtra(keyFromPush, true);
                                    pendingIntent = PendingIntent.getActivity(appContext, 0, activityIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT)
                                    UmengPointClick.pushClick(context!!, taskId, "YouMeng", "taskMain", msg.title, msg.text, false, "", "")
                                }
                                else -> {

                                }
                            }
                        }
                    }
                    // Runs for every non-null message, including ones with empty custom, using
                    // whichever PendingIntent was chosen above. For a null umsg nothing is built
                    // and the field is returned as it was.
                    showNotification(msg, pendingIntent)
                }
                return notification

            }

            // Drops messages during the first minute after startTime while firstLaunchFlag is set.
            // Example: with startTime 0, a message at T records T and is shown. One at T+30 s has
            // 30000 < 60000 and is dropped. One at T+70 s clears the flag and is shown, and after
            // that no check runs.
            override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
                //首次启动后一分钟内不展示通知
                val currentTime = System.currentTimeMillis()
                if (MyApplication.firstLaunchFlag) {
                    if (MyApplication.startTime != 0L) {
                        if (currentTime - MyApplication.startTime < 1000 * 60) {
                            return
                        } else {
                            MyApplication.firstLaunchFlag = false
                        }
                    } else {
                        MyApplication.startTime = currentTime
                    }
                }
                // Only messages that get past the first-launch window reach the default handling,
                // which in turn leads to getNotification above.
                super.dealWithNotificationMessage(context, msg)
            }
        }
        // The UHandler below calls dealWithCustomAction directly, so every notification click runs
        // through this xy_type switch and this class's handleMessage is never used.
        val notificationClickHandler = object : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context?, msg: UMessage) {
                LogUtils.d("umenRegister umenPushComing${msg.custom}")
                val msgContent = msg.custom
                if (msgContent != null) {
                    if (msgContent.isNotEmpty()) {
                        //解析推送消息
                        val xyVideoBean = Gson().fromJson(msgContent, XYVideoBean::class.java)
                        //启动进来设置神策属性push
                        SensorsUtils.setPushProperty(appContext, "")
                        var taskId = ""
                        if (!TextUtil.isEmpty(msg.task_id)) taskId = msg.task_id
                        // Same type codes as getNotification, but the screens start immediately.
                        // FLAG_ACTIVITY_NEW_TASK is required because appContext is not an
                        // Activity. Here "3" and "4" are handled separately, each by a detail
                        // request.
                        when (xyVideoBean.xy_type) {
                            "2" -> {
                                //连接跳转 启动activity页面
                                val webView = WebViewAct.newIntent(appContext, xyVideoBean.xy_typeValue,
                                        appContext.resources.getString(R.string.app_name), null, null);
                                webView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                appContext.startActivity(webView)
                                UmengPointClick.pushClick(context!!, taskId, "YouMeng", "connect", msg.title, msg.text, false, "", "")
                            }
                            "3" -> {
                                //视频跳转  先获取接口信息跟新update视频，跳转详情信息
                                jumpToVideoActivity(appContext, xyVideoBean, msg.title, msg.text)
                                // This first pushClick passes false and empty ids.
                                // jumpToVideoActivity records a second one with true and the
                                // fetched video's id and title once the request succeeds.
                                UmengPointClick.pushClick(context!!, taskId, "YouMeng", "firstVideo", msg.title, msg.text, false, "", "")
                            }
                            "4" -> {
                                //小视频跳转 先获取接口信息跟新update视频，跳转详情信息
                                jumpToSmallActivity(appContext, xyVideoBean, msg.title, msg.text)
                                UmengPointClick.pushClick(context!!, taskId, "YouMeng", "smallVideo", msg.title, msg.text, false, "", "")
                            }
                            "1" -> {
                                //首页
                                val activityIntent = Intent(appContext, MainActivity::class.java)
                                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                appContext.startActivity(activityIntent)

                                UmengPointClick.pushClick(context!!, taskId, "YouMeng", "AppStart", msg.title, msg.text, false, "", "")
                            }
                            "5" -> {
                                //任务中心
                                val activityIntent = Intent()
                                activityIntent.setClass(appContext, TaskMainActivity::class.java)
                                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                appContext.startActivity(activityIntent)
                                UmengPointClick.pushClick(context!!, taskId, "YouMeng", "taskMain", msg.title, msg.text, false, "", "")
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }

        // Replaces the click handler with a UHandler that forwards every click straight to
        // dealWithCustomAction.
        mPushAgent.notificationClickHandler = object : UHandler {

            override fun handleMessage(context: Context?, msg: UMessage) {
                notificationClickHandler.dealWithCustomAction(context, msg)
            }
        }

        // Both enable callbacks only log. A failure does not stop the register call below.
        mPushAgent.enable(object : IUmengCallback {
            override fun onSuccess() {
                LogUtils.d(MyApplication::class.java.simpleName, "umenRegister.onSuccess 友盟类代理成功")
            }

            override fun onFailure(s: String?, s1: String?) {
                LogUtils.d("umenRegister.onFailure error=$s   other=$s1")
            }

        })


        // On success the device token overwrites SharedBaseInfo.instance.deviceToken. On failure
        // it is only logged and the stored token stays as it was.
        mPushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                //注册成功会返回device token
                LogUtils.d(MyApplication::class.java.simpleName, "umenRegister 友盟 注册成功：deviceToken：-------->  $deviceToken")
                SharedBaseInfo.instance.deviceToken = deviceToken
            }

            override fun onFailure(s: String, s1: String) {
                LogUtils.d(MyApplication::class.java.simpleName, "umenRegister 注册失败：-------->  s:$s$s1")
            }
        })
    }

    /**
     * 兼容8.0
     */
    private fun createDefaultNotificationChannel(application: Application) {
        // Only on API 26 and above. Creating a channel whose id already exists changes only its
        // name and description, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("default", "Default_Channel", NotificationManager.IMPORTANCE_DEFAULT)
            channel.setDescription("this is default channel!") //channel的描述是可选的，这个是用作用户在手机的通知设置上看的。
            val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * 判断当前是否为主进程
     */
    private fun isMainProcess(context: Context): Boolean {
        // Returns true only if a running process has this pid and a name equal to the package
        // name. A null or empty process list, or any secondary process, gives false.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processList = activityManager.runningAppProcesses
        val mainProcessName = context.packageName
        val myPid = Process.myPid()
        if (processList != null && processList.size > 0) {
            for (info in processList) {
                if (info.pid == myPid && mainProcessName == info.processName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 跳转到视频页面
     */
    private fun jumpToVideoActivity(context: Context, bean: XYVideoBean, title: String, text: String) {
        // checkPermission is 1 only when both WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE are
        // granted, otherwise 0. It is sent as the last request argument.
        val checkPermission: Int
        if (AndroidUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && AndroidUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            checkPermission = 1
        } else {
            checkPermission = 0
        }
        val service = RDClient.getService(CommonService::class.java).firstVideosDetail(bean.xy_typeValue,
                "", ADName.firstVideoDetail, "2", AndroidUtils.getMarketId(context), checkPermission)
        // The request runs asynchronously and only onSuccess is overridden here. With a null body
        // or null data, no screen opens and no second pushClick is recorded.
        service.enqueue(object : RequestCallBack<HttpResult<NotifiVideoBean>>() {
            override fun onSuccess(call: Call<HttpResult<NotifiVideoBean>>, response: Response<HttpResult<NotifiVideoBean>>) {
                val body = response.body()
                body?.let {
                    val data = it.data
                    data?.let { notifiVideoBean ->
                        val updateBean = notifiVideoBean.updateVideoBean(notifiVideoBean)
                        // Starts the screen through MyApplication's context rather than the passed
                        // one.
                        ActivityHomeVideoDetail.start(MyApplication.getInstance().context, updateBean, "16")
                        // This record uses bean.xy_id as the task id, whereas the click handler
                        // passed msg.task_id.
                        UmengPointClick.pushClick(MyApplication.getInstance().context, bean.xy_id, "YouMeng", "firstVideo", title, text, true, notifiVideoBean.getId().toString(), notifiVideoBean.getTitle())

                    }
                }
            }
        })
    }

    /**
     * 跳转到短视频页面
     */
    private fun jumpToSmallActivity(context: Context, bean: XYVideoBean, title: String, text: String) {
        // Works like jumpToVideoActivity, but uses smallVideosDetail and opens SmallVideoActivity.
        val checkPermission: Int
        if (AndroidUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && AndroidUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            checkPermission = 1
        } else {
            checkPermission = 0
        }
        val service = RDClient.getService(CommonService::class.java).smallVideosDetail(bean.xy_typeValue, "",
                ADName.smallVideoDetail, "2", AndroidUtils.getMarketId(context), checkPermission)
        service.enqueue(object : RequestCallBack<HttpResult<NotifiVideoBean>>() {
            override fun onSuccess(call: Call<HttpResult<NotifiVideoBean>>, response: Response<HttpResult<NotifiVideoBean>>) {
                val body = response.body()
                body?.let {
                    val data = it.data
                    data?.let { notifiVideoBean ->
                        val updateBean = notifiVideoBean.updateVideoBean(notifiVideoBean)
                        // xy_typeValue is passed to SmallVideoActivity.start as well as to the
                        // request.
                        SmallVideoActivity.start(MyApplication.getInstance().context, updateBean, true, bean.xy_typeValue, "16", 0);
                        UmengPointClick.pushClick(MyApplication.getInstance().context, bean.xy_id, "YouMeng", "smallVideo", title, text, true, notifiVideoBean.getId().toString(), notifiVideoBean.getTitle())
                    }
                }
            }
        })

    }

    /**
     * Builds a RemoteViews notification in which both the root view's click and the content intent
     * use the given PendingIntent. The result is stored in the notification field instead of being
     * posted here.
     */
    fun showNotification(msg: UMessage, activityIntent: PendingIntent) {
        var channelId = ""
        // If initPushSdks has not stored a context, nothing is built.
        context?.let {
            val mManager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id and name are both the app_name string. Recreating an existing
                // channel does not change its lights, sound or vibration, so these settings take
                // effect only the first time the channel is created.
                val channel = NotificationChannel(it.getString(R.string.app_name), it.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                //创建一个通道 设置点亮灯光
                channel.enableLights(true)
                channel.setLightColor(Color.GREEN) //设置灯光颜色
                channel.setShowBadge(true) //设置可以在桌面小红点
                channel.setDescription("")
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC) //显示到屏幕锁定
                channel.enableVibration(false) //关闭振动
                channel.setSound(null, null)
                mManager.createNotificationChannel(channel)
            }
            val mRemoteViews = RemoteViews(it.packageName, R.layout.umen_notification_tip)
            mRemoteViews.setOnClickPendingIntent(R.id.rootNotification, activityIntent)
            mRemoteViews.setTextViewText(R.id.tvTitle, msg.title ?: "")
            mRemoteViews.setTextViewText(R.id.tvContext, msg.text ?: "")
            mRemoteViews.setImageViewResource(R.id.imvLogo, R.mipmap.ic_logo)
            // The two builders differ only in call order. Before API 26, NotificationCompat
            // ignores the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = it.getString(R.string.app_name)
                notification = NotificationCompat.Builder(it, channelId).setSmallIcon(R.mipmap.ic_logo)
                        .setContent(mRemoteViews)
                        .setContentIntent(activityIntent)
                        .setAutoCancel(true)
                        .build()
            } else {
                notification = NotificationCompat.Builder(it, it.getString(R.string.app_name)).setSmallIcon(R.mipmap.ic_logo)
                        .setContent(mRemoteViews)
                        .setAutoCancel(true)
                        .setContentIntent(activityIntent)
                        .build()
            }
            // cancelAll clears every notification this app is currently showing each time a new
            // one is built.
            if (notification != null) mManager.cancelAll()
        }
    }


    /**
     * Holds no cleanup. The PushAgent handlers and vendor clients set up above stay registered.
     */
    override fun release() {
    }

}
