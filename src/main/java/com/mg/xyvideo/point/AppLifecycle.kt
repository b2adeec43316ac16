/*
 * Tracks app sessions from activity callbacks, reports start and end events, and builds the
 * encoded header strings sent with logged events. init must run first, because it sets up logging
 * in the main process, opens the preferences file that holds all session state, settles the two
 * channel values and registers the callbacks. A pause stores its time and starts a 3 s and a 30 s
 * timer. Either timer, or the gap measured at the next resume, stores an end type of 1
 * (background) or 2 (ended) and reports it. A resume after such an end stores a new start time,
 * reports a start and resets the type to 0, while page titles of paused and resumed activities
 * feed the header fields.
 */
package com.mg.xyvideo.point

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Process
import android.telephony.TelephonyManager
import com.torsavio.logcat.LogcatInfo
import com.torsavio.logcat.Logcat
import com.torsavio.logcat.LoggerConfig
import com.torsavio.logcat.additional.Additional
import com.torsavio.logcat.logger.ConsoleLogger
import com.torsavio.logcat.sensors.SensorsLogger
import com.torsavio.logcat.umeng.UMLogger
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.DeviceUtil
import com.mg.xyvideo.utils.yintongUtil.Base64
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 应用生命周期监测
 */
object AppLifecycle {

    /**
     * Pause gap above which the app counts as gone to the background; also the length of
     * backgroundTimer.
     */
    private const val BACKGROUND_THRESHOLD_MS = 3000L
    /**
     * Pause gap above which the session counts as ended; also the length of endTimer. It must stay
     * above BACKGROUND_THRESHOLD_MS, since onActivityResumed tests the end case first and the
     * background case only in its else branch.
     */
    private const val END_THRESHOLD_MS = 30000L

    private lateinit var application: Application
    private lateinit var sharedPreferences: SharedPreferences


    /**
     * Channel saved on the first init and kept across later launches.
     */
    var channel: String? = null
    /**
     * Channel of the running build, rewritten on every init.
     */
    var changeChannel: String? = null
    /**
     * Class name of the last resumed activity that was not the one held in softActivity.
     */
    var activityName: String? = null
    private lateinit var weakActivity: WeakReference<Activity?>
    /**
     * Activity passed to onActivityShown; while it is held, its own resume and pause callbacks
     * return before touching timers or session state. onAppBackground clears it.
     */
    private var softActivity: SoftReference<Activity>? = null

    /**
     * 后台计时器，当应用退到后台后启动，达到阈值则上报后台
     */
    private val backgroundTimer = object : CountDownTimer(BACKGROUND_THRESHOLD_MS, BACKGROUND_THRESHOLD_MS / 6) {
        override fun onTick(millisUntilFinished: Long) {
        }

        // Runs 3 s after a pause with no resume in between. Type 1 is stored before reporting, so
        // the next resume sees the background and does not report the same end again.
        override fun onFinish() {
            if (!loadIsBackground()) {
                saveAppEndType(1)
                reportAppEnd(1)
            }
        }
    }

    /**
     * 关闭计时器，当应用退到后台后启动，达到阈值则上报关闭
     */
    private val endTimer = object : CountDownTimer(END_THRESHOLD_MS, END_THRESHOLD_MS / 3) {
        override fun onTick(millisUntilFinished: Long) {
        }

        // Runs 30 s after a pause. It also fires when a type 1 end was already stored, so a long
        // absence yields both a type 1 and a type 2 end report.
        override fun onFinish() {
            if (!loadIsAppEnd()) {
                saveAppEndType(2)
                reportAppEnd(2)
            }
        }
    }

    /**
     * Title of the page shown before the current one, copied from pageReferer when a resumed
     * activity's title differs from pageTitle.
     */
    var pageUrl = ""

    var pageTitle = ""

    /**
     * Title of the activity paused most recently.
     */
    var pageReferer = ""

    /**
     * 应用在前台
     */
    fun onActivityShown(activity: Activity) {
        softActivity = SoftReference(activity)
        // Cancelling here covers the held activity, whose resume callback returns before reaching
        // its own cancel calls.
        backgroundTimer.cancel()
        endTimer.cancel()
    }

    /**
     * 应用在后台
     */
    fun onAppBackground() {
        softActivity = null
        // Only the pause time is stored and no timer starts, so an end is detected from the time
        // gap on the next resume.
        setPauseTime(System.currentTimeMillis())
    }

    fun init(application: Application) {
        this.application = application

        setupLogcat(application)

        // All session values below live in this file, so no callback or timer may run before this
        // line. A missing appEndType reads as 2, so the first resume after install reports a
        // start.
        sharedPreferences = application.getSharedPreferences("com.torsavio.logcat.AppLifecycle", Context.MODE_PRIVATE)

        val defChannel: String = AndroidUtils.getChannel(application)
        channel = sharedPreferences.getString("channel", null)
        // Example: the first install from channel A stores A; after an update built for channel B,
        // channel stays A while changeChannel becomes B.
        if (channel == null) {
            channel = defChannel
            sharedPreferences.edit().putString("channel", channel).apply()
        }

        changeChannel = defChannel
        sharedPreferences.edit().putString("changeChannel", changeChannel).apply()

        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                // Page tracking runs before the softActivity check, so it also updates for the
                // held activity. Example: pausing a page titled A sets pageReferer to A; resuming
                // page B then sets pageTitle to B and pageUrl to A.
                val currTitle = activity.getPageTitle()
                if (!pageTitle.equals(currTitle)) {
                    pageTitle = currTitle
                    pageUrl = pageReferer
                }
                if (softActivity?.get() == activity) {
                    return
                }

                activityName = activity::class.java.name
                backgroundTimer.cancel()
                endTimer.cancel()

                // Covers gaps where the timers did not get to finish. Example: a 40 s gap with
                // type 0 reports a type 2 end; a 10 s gap after the timer already stored type 1
                // reports nothing here.
                val diff = System.currentTimeMillis() - loadPauseTime()
                if (diff > END_THRESHOLD_MS) {
                    if (!loadIsAppEnd()) {
                        saveAppEndType(2)
                        this@AppLifecycle.reportAppEnd(2)
                    }
                } else if (diff > BACKGROUND_THRESHOLD_MS && !loadIsBackground()) {
                    saveAppEndType(1)
                    this@AppLifecycle.reportAppEnd(1)
                }

                // Any stored end of type 1 or 2 opens a new session. fromWay comes from the
                // launching intent's extra, or defaults to 3 after a background end and 4 after a
                // full end, with source 2 or 1 for the same cases. Storing type 0 last keeps later
                // resumes from reporting a start again.
                if (loadIsAppEnd() || loadIsBackground()) {
                    saveStartTime(System.currentTimeMillis())
                    var fromWay = activity.intent.getIntExtra("#fromWay", 0)
                    if (loadIsBackground()) {
                        if (fromWay == 0) {
                            fromWay = 3
                        }
                        this@AppLifecycle.reportAppStart(fromWay, 2)
                    } else {
                        if (fromWay == 0) {
                            fromWay = 4
                        }
                        this@AppLifecycle.reportAppStart(fromWay, 1)
                    }
                    saveAppEndType(0)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                pageReferer = activity.getPageTitle()
                if (softActivity?.get() == activity) {
                    return
                }

                weakActivity = WeakReference<Activity?>(activity)
                // The pause time is stored before the timers start, so their end reports and the
                // next resume all measure from this moment.
                setPauseTime(System.currentTimeMillis())
                backgroundTimer.start()
                endTimer.start()
            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

        })
    }

    private fun setupLogcat(application: Application) {
        // Logging is set up only when the process name equals the package name, so other processes
        // of the app skip it.
        if (!getProcessName(application).equals(application.packageName)) {
            return
        }

        // The file logger's formatter output becomes each record's content, which FileLoggerImpl
        // parses back as a JSON object when uploading.
        Logcat.init(
            LoggerConfig()
                .withAdditional(object : Additional {
                    override fun append(logcatInfo: LogcatInfo) {
                    }
                })
                .addLogger(ConsoleLogger().setFormatter(JsonFormatter("\b")))
                .addLogger(FileLoggerImpl(application).setFormatter(JsonFormatter()))
                .addLogger(UMLogger(application))
                .addLogger(SensorsLogger(application, ""))
        )
    }

    /**
     * Scans the running processes for this pid and returns an empty string when none matches,
     * which makes setupLogcat skip.
     */
    private fun getProcessName(application: Application): String {
        val pid = Process.myPid()
        var processName = ""
        val manager: ActivityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in manager.runningAppProcesses) {
            if (pid == process.pid) {
                processName = process.processName
            }
        }
        return processName
    }

    /**
     * 上报应用启动
     */
    private fun reportAppStart(startType: Int, source: Int) {
        AppStartBuilder().setStartType(startType).setSource(source).report()
    }

    /**
     * 上报应用关闭
     */
    private fun reportAppEnd(endType: Int) {
        // The duration runs from the stored start to the stored pause; if the pause is older than
        // the start, the current time is used instead. Example: start 1000, pause 500 and now 9000
        // give 8000.
        val startTime = loadStartTime()
        var pauseTime = loadPauseTime()
        if (pauseTime < startTime) {
            pauseTime = System.currentTimeMillis()
        }

        AppEndBuilder().setEndType(endType).setDuration(pauseTime - startTime).report()
    }

    /**
     * 保存应用启动时间
     */
    private fun saveStartTime(time: Long) {
        sharedPreferences.edit().putLong("startTime", time).apply()
    }

    /**
     * 加载应用启动时间
     */
    private fun loadStartTime(): Long {
        return sharedPreferences.getLong("startTime", 0)
    }

    /**
     * 保存应用暂停时间
     */
    fun setPauseTime(time: Long) {
        sharedPreferences.edit().putLong("pauseTime", time).apply()
    }

    /** Keeps when the back key last left the main screen. */
    fun setBackPressedTime(time: Long) {
        sharedPreferences.edit().putLong("backPressedTime", time).apply()
    }

    /**
     * 加载应用暂停时间
     */
    private fun loadPauseTime(): Long {
        return sharedPreferences.getLong("pauseTime", 0)
    }

    /**
     * 保存应用结束类型
     */
    private fun saveAppEndType(type: Int) {
        sharedPreferences.edit().putInt("appEndType", type).apply()
    }

    /**
     * 加载应用是否已关闭
     */
    private fun loadIsAppEnd(): Boolean {
        // A missing key reads as 2, so before any save the app counts as ended and not as
        // backgrounded.
        return sharedPreferences.getInt("appEndType", 2) == 2
    }

    /**
     * 加载应用是否已退到后台
     */
    private fun loadIsBackground(): Boolean {
        return sharedPreferences.getInt("appEndType", 2) == 1
    }

    fun verifyActivityName(activityName: String, pageTitle: String) {
        if (this.activityName == activityName) {
        } else {
        }
    }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)

    /**
     * 构建公共数据
     */
    fun buildPublicInfo(): String {
        // Fields are joined with :: and carry no names, so their order alone identifies them, and
        // adding or moving one shifts every later field. Null or empty values become the text
        // null. The string is UTF-8 encoded before Base64.encode.
        val stringBuilder = StringBuilder()
            .append(UserInfoStore.getDistinctId().valueOrNull()).append("::")
            .append(channel.valueOrNull()).append("::")
            .append("com.mg.quickvideo").append("::")
            .append(Build.MANUFACTURER.valueOrNull()).append("::")
            .append(Build.MODEL.valueOrNull()).append("::")
            .append("Android").append("::")
            .append(Build.VERSION.RELEASE).append("::")
            .append(application.resources.displayMetrics.heightPixels).append("::")
            .append(application.resources.displayMetrics.widthPixels).append("::")
            .append(DeviceUtil.getDeviceInfo(application).valueOrNull()).append("::")
            .append(getNetworkType(application).valueOrNull()).append("::")
            .append(UserInfoStore.getIsNew().valueOrNull()).append("::")
            .append(UserInfoStore.getIsNewApp().valueOrNull()).append("::")
            .append(UserInfoStore.getFirstVisitTime().valueOrNull()).append("::")
            .append(DeviceUtil.getDeviceId(application).valueOrNull()).append("::")
            .append(MyApplication.oaid.valueOrNull()).append("::")
            .append("null").append("::")
            .append(changeChannel.valueOrNull()).append("::")
            .append(UserInfoStore.checkLogin()).append("::")
            .append(UserInfoStore.getTouristId().valueOrNull()).append("::")
            .append(getNowTime()).append("::")
            .append(DeviceUtil.getVersionName(application)).append("::")
            .append(pageUrl.valueOrNull()).append("::")
            .append(pageTitle.valueOrNull())
        return Base64.encode(stringBuilder.toString().toByteArray())
    }

    fun buildBasicInfo(): String {
        // Unlike buildPublicInfo, values are appended raw: a null becomes null through
        // StringBuilder, but an empty value stays empty.
        val info = java.lang.StringBuilder()
            .append(changeChannel).append("::")
            .append("false").append("::")
            .append(UserInfoStore.getTouristId()).append("::")
            .append(getNowTime()).append("::")
            .append(DeviceUtil.getVersionName(application)).append("::")
            .append(pageUrl).append("::")
            .append(pageTitle)
        return Base64.encode(info.toString().toByteArray())
    }

    fun getNowTime(): String {
        // SimpleDateFormat.format takes the Long as milliseconds since the epoch, and the pattern
        // keeps millisecond precision.
        return dateFormat.format(System.currentTimeMillis())
    }

    /**
     * Maps null and the empty string to the literal null, so no field in the public info string is
     * empty.
     */
    private fun String?.valueOrNull(): String {
        return if (this.isNullOrEmpty()) {
            "null"
        } else {
            this
        }
    }

    /**
     * 获取当前网络类型
     */
    private fun getNetworkType(context: Context): String {
        // Returns an empty string when there is no connectivity service, no usable active network,
        // no connected Wi-Fi or mobile network, or any exception.
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return ""
            val info = cm.activeNetworkInfo
            if (info == null || !info.isAvailable) {
                return ""
            }
            // If the Wi-Fi info is null, or it is neither connected nor connecting, the mobile check
            // runs next.
            cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.let {
                if (it.state == NetworkInfo.State.CONNECTED || it.state == NetworkInfo.State.CONNECTING) {
                    return "wifi"
                }
            }
            cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.let {
                if (it.state == NetworkInfo.State.CONNECTED || it.state == NetworkInfo.State.CONNECTING) {
                    // The generation comes from the active network's subtype, while the name
                    // fallback reads the mobile network's subtypeName. Example: an LTE subtype
                    // gives 4G; an unlisted subtype gives 其他 unless its name is one of the three
                    // 3G names.
                    when (info.subtype) {
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
                        TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                        else -> if (it.subtypeName.equals("TD-SCDMA", ignoreCase = true) || it.subtypeName.equals(
                                "WCDMA",
                                ignoreCase = true
                            ) || it.subtypeName.equals("CDMA2000", ignoreCase = true)
                        ) {
                            "3G"
                        } else {
                            "其他"
                        }
                    }
                } else {
                    ""
                }
            } ?: ""
        } catch (e: Exception) {
            return ""
        }
    }
}
