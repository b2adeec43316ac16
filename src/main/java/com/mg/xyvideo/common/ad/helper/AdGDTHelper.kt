/*
 * Loads ads from the com.qq.e SDK in six formats (self-rendered native, native express, banner,
 * rewarded video, interstitial and splash) into views the caller supplies. Each SDK callback is
 * forwarded to an optional AdAllListener, and each stage is recorded through AdBuryReport.report
 * with the ADRec25 and BatchInfo. The native and express loaders first look in AdAllHelperEx for
 * data already fetched under adRec25.adMapKey and only send a fresh SDK request when nothing is
 * cached there. Native data then flows loadNativeUnifiedAd → initNativeUnifiedAd →
 * showNativeUnifiedAd, which fills views by pattern type, binds click, video and CTA views, and
 * keeps the action button text in step with download status. The object keeps interstitialAD and
 * disposable as shared state, and loadInterstitialAD tears both down before each new request.
 */
package com.mg.xyvideo.common.ad.helper

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.androidquery.AQuery
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.itsdf07.lib.alog.ALog
import com.erongdu.wireless.tools.log.Logger
import com.mg.global.GTDConstant
import com.mg.xyvideo.R
import com.mg.xyvideo.adviewmodel.bean.toJson
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.common.ad.ex.AdAllHelperEx
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.utils.log.LogUtil
import com.wittyneko.base.utils.logcat
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.VideoPreloadListener
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

@Suppress("NAME_SHADOWING", "PackageName")
object AdGDTHelper {

    private val TAG = javaClass.simpleName
    const val VERSION = "4.176.1046"

    /**
     * Passed as the application id to every SDK constructor in this object: native, express,
     * banner, rewarded, interstitial and splash.
     */
    const val APP_ID = "YOUR_GDT_APP_ID"


    /**
     * 加载原生广告
     */

    @JvmOverloads
    fun loadNativeUnifiedAd(context: Context, adRec25: ADRec25, adRoot: ViewGroup, descView: TextView? = null, actionView: TextView? = null, isBtnPause: Boolean = true, adLoadListener: AdAllListener? = null, batchInfo: BatchInfo) {
        // adRoot must hold these two containers, because both are handed on to initNativeUnifiedAd
        // as non-null parameters. The other views used later are looked up under the same root.
        val viewBtnsContainer = adRoot.findViewById<View>(R.id.video_btns_container)
        val adInfoContainer = adRoot.findViewById<NativeAdContainer>(R.id.native_ad_container)
        // AQuery is bound to adRoot, so each id() call below searches only under that root. The
        // clears remove images and text left over from an earlier ad, so a reused root shows
        // nothing stale while the new ad loads.
        val aq = AQuery(adRoot)
        aq.id(R.id.img_logo).clear()
        aq.id(R.id.img_poster).clear()
        aq.id(R.id.text_title).clear()
        aq.id(R.id.text_desc).clear()
        aq.id(R.id.img_1).clear()
        aq.id(R.id.img_2).clear()
        aq.id(R.id.img_3).clear()
        aq.id(R.id.native_3img_title).clear()
        aq.id(R.id.native_3img_desc).clear()
        aq.id(R.id.img_logo).clear()
        aq.id(R.id.img_poster).clear()
        aq.id(R.id.text_title).clear()
        aq.id(R.id.text_desc).clear()


        // Cached data is used only when an entry exists for adMapKey and that entry carries native
        // unified data. Otherwise the else branch sends a fresh request.
        val adAllData = AdAllHelperEx.getInstance().getFetchedData(adRec25.adMapKey)
        val gdtNativeUnifiedADData = adAllData?.gdtNativeUnifiedADData
        ALog.e("ASO", "发起了广告加载：" + adRec25.adType)
        if (gdtNativeUnifiedADData != null) {
            // The ad's desc, not its title, is stored as adRec25.title. Reports sent later for
            // this ADRec25 carry that text.
            adRec25.title = gdtNativeUnifiedADData.desc
            ALog.e("ASO", "广告内容：" + adRec25.title)
            descView?.setText(gdtNativeUnifiedADData.desc)
            // Code 1 is reported before rendering on both the cached path and the fresh path, so
            // the two paths report in the same order.
            AdBuryReport.report(context, 1, adRec25, batchInfo = batchInfo)
            anet.channel.util.ALog.logcat.e(TAG, "setShowAd.initNativeUnifiedAd.adID=" + gdtNativeUnifiedADData.iconUrl)
            // Passing false for isPreload makes initNativeUnifiedAd skip the video cache wait and
            // render straight away.
            initNativeUnifiedAd(context, gdtNativeUnifiedADData, false, aq, adRoot, adInfoContainer, viewBtnsContainer, actionView, adRec25, isBtnPause, adLoadListener, batchInfo)

        } else {
            // A fresh request uses adRec25.adId. Results arrive asynchronously through this
            // listener, and the caller has already returned by then.
            val adManager = NativeUnifiedAD(context, APP_ID, adRec25.adId, object : NativeADUnifiedListener {
                override fun onADLoaded(adList: List<NativeUnifiedADData>) {
                    Logger.d(TAG, "广点通自渲染2.0 onADLoaded")
                    // An empty list is treated as a failure. It reports code 0 and calls
                    // loadAdFail with the same fixed text that is stored in ad_error.
                    if (adList.isNotEmpty()) {
                        val nativeUnifiedADData = adList[0]
                        adRec25.title = nativeUnifiedADData.desc
                        descView?.setText(nativeUnifiedADData.desc)
                        AdBuryReport.report(context, 1, adRec25, batchInfo = batchInfo)
                        initNativeUnifiedAd(context, nativeUnifiedADData, false, aq, adRoot, adInfoContainer, viewBtnsContainer, actionView, adRec25, isBtnPause, adLoadListener, batchInfo)
                    } else {
                        adRec25.ad_error = "第三方没有广告数据返回"

                        AdBuryReport.report(context, 0, adRec25, batchInfo = batchInfo)
                        adLoadListener?.loadAdFail("第三方没有广告数据返回", adRec25.adType)
                    }

                }

                // The SDK error is stored three ways on adRec25 before reporting: the numeric code
                // as text, the bare message, and message plus code. For example, message "m" with
                // code 7 gives ad_error "m 7".
                override fun onNoAD(adError: AdError) {
                    Logger.d(TAG, "广点通自渲染2.0 onNoAD:" + adError.errorCode + "-->" + adError.errorMsg)
                    adRec25.failureCode = adError.errorCode.toString()
                    adRec25.failureMessage = adError.errorMsg
                    adRec25.ad_error = adError.errorMsg + " " + adError.errorCode
                    AdBuryReport.report(context, 0, adRec25, batchInfo = batchInfo)
                    adLoadListener?.loadAdFail(adError.errorMsg, adRec25.adType)
                }
            })
            // The play policy is computed once per request from getVideoPlayPolicy. That result
            // follows the autoplay policy set in buildVideoOption.
            adManager.setVideoPlayPolicy(getVideoPlayPolicy(context))
            adManager.setVideoADContainerRender(1)
            adManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm)
            // Requests a single ad. Only adList[0] is ever used in onADLoaded.
            adManager.loadData(1)
        }
    }

    /**
     * Pending auto-close timer for the current interstitial. loadInterstitialAD disposes it before
     * starting a new ad, so an old timer cannot close a newer ad.
     */
    var disposable: Disposable? = null

    /**
     * The interstitial currently owned by this object. The listener and the timer reach it through
     * this field rather than a local, so they act on whichever instance is current when they run.
     */
    var interstitialAD: UnifiedInterstitialAD? = null

    private fun initNativeUnifiedAd(context: Context, gdtNativeUnifiedADData: NativeUnifiedADData, isPreload: Boolean, aq: AQuery, layout: ViewGroup, adInfoContainer: NativeAdContainer, viewBtnsContainer: View, viewDownload: TextView?, adRec25: ADRec25, isBtnPause: Boolean = true, adLoadListener: AdAllListener? = null, batchInfo: BatchInfo) {
        // Chooses between rendering at once and first waiting for the video to cache. Every call
        // in this object passes isPreload = false.
        val patternType = gdtNativeUnifiedADData.adPatternType
        // 视频广告可先预加载素材再展示
        if (patternType == 2) {
            if (isPreload) {
                // The toast shows only on the preload path. If caching then fails,
                // onVideoCacheFailed just logs and showNativeUnifiedAd never runs, so no listener
                // callback follows.
                Toast.makeText(context, "正在加载视频素材", Toast.LENGTH_SHORT).show()
                gdtNativeUnifiedADData.preloadVideo(object : VideoPreloadListener {
                    override fun onVideoCached() {
                        showNativeUnifiedAd(context, gdtNativeUnifiedADData, aq, layout, adInfoContainer, viewBtnsContainer, viewDownload, adRec25, isBtnPause, adLoadListener, batchInfo)
                    }

                    override fun onVideoCacheFailed(errorNo: Int, msg: String?) {
                        Logger.d(TAG, "onVideoCacheFailed: $errorNo $msg")
                    }
                })
            } else {
                showNativeUnifiedAd(context, gdtNativeUnifiedADData, aq, layout, adInfoContainer, viewBtnsContainer, viewDownload, adRec25, isBtnPause, adLoadListener, batchInfo)
            }
        } else {
            showNativeUnifiedAd(context, gdtNativeUnifiedADData, aq, layout, adInfoContainer, viewBtnsContainer, viewDownload, adRec25, isBtnPause, adLoadListener, batchInfo)
        }
    }


    /**
     * 展示原生自渲染广告
     */
    private fun showNativeUnifiedAd(context: Context, gdtNativeUnifiedADData: NativeUnifiedADData, aq: AQuery, layout: ViewGroup, adInfoContainer: NativeAdContainer, viewBtnsContainer: View, viewDownload: TextView?, adRec25: ADRec25, isBtnPause: Boolean, adLoadListener: AdAllListener?, batchInfo: BatchInfo) {
        // The listener gets the raw ad data before any view is filled. It is called on every
        // render, whether the data came from the cache or from a fresh load.
        adLoadListener?.loadAdSuccessWithNativeUnifiedADData(gdtNativeUnifiedADData, adRec25.adType)
        //图片广告容器
        val imagePoster = layout.findViewById<ImageView>(R.id.img_poster)
        //二次渲染
        var patternType = gdtNativeUnifiedADData.adPatternType
        // Pattern 1 and pattern 2 (video) share the poster, icon, title and desc layout. Patterns
        // not listed leave the views as cleared by loadNativeUnifiedAd.
        when (patternType) {
            1, 2 -> {
                imagePoster.setVisibility(View.VISIBLE)
                aq.id(R.id.img_logo).image(gdtNativeUnifiedADData.iconUrl, false, true)
                if (context != null) {
                    try {
                        // Any exception from Glide is swallowed, so a failed image load leaves the
                        // poster empty and rendering continues.
                        Glide.with(context).load(gdtNativeUnifiedADData.imgUrl).apply(RequestOptions.centerCropTransform()).into(imagePoster!!)
                    } catch (ex: Exception) {
                    }

                }
                aq.id(R.id.text_title).text(gdtNativeUnifiedADData.title)
                aq.id(R.id.text_desc).text(gdtNativeUnifiedADData.desc)
            }

            3 -> {
                // Pattern 3 reads the first three entries of imgList. A list with fewer than three
                // URLs throws an index error here.
                aq.id(R.id.img_1).image(gdtNativeUnifiedADData.imgList[0], false, true)
                aq.id(R.id.img_2).image(gdtNativeUnifiedADData.imgList[1], false, true)
                aq.id(R.id.img_3).image(gdtNativeUnifiedADData.imgList[2], false, true)
                aq.id(R.id.native_3img_title).text(gdtNativeUnifiedADData.title)
                aq.id(R.id.native_3img_desc).text(gdtNativeUnifiedADData.desc)
            }

            4 -> {
                // Pattern 4 puts imgUrl into the logo view, not the poster, and clears the poster.
                aq.id(R.id.img_logo).image(gdtNativeUnifiedADData.imgUrl, false, true)
                aq.id(R.id.img_poster).clear()
                aq.id(R.id.text_title).text(gdtNativeUnifiedADData.title)
                aq.id(R.id.text_desc).text(gdtNativeUnifiedADData.desc)
            }
            else -> {
            }
        }
        //二次交互
        val clickableViews = ArrayList<View>()
        // The caller's actionView takes precedence over btn_download. This button shows the status
        // text from updateButtonText and is always added to the clickable views.
        val button: TextView = viewDownload ?: layout.findViewById(R.id.btn_download)
        // btnTest and custom_layout are optional. Each is added to the clickable views only if the
        // layout contains it.
        val btnTest = layout.findViewById<View>(R.id.btnTest)
        if (btnTest != null) {
            clickableViews.add(btnTest)
        }
        val customLayout = layout.findViewById<View>(R.id.custom_layout)
        if (customLayout != null) {
            clickableViews.add(customLayout)
        }

        val textDesc = layout.findViewById<View>(R.id.text_desc)
        // text_desc is set again here regardless of pattern, so it shows desc even for pattern 3.
        if (textDesc is TextView) {
            textDesc.text = gdtNativeUnifiedADData.desc
        }
        clickableViews.add(button)
        LogUtil.e("msg====================== size== $adLoadListener")
        // The listener receives this same ArrayList instance. Views added below for the non-video
        // patterns (poster or 3-image container) also appear in it afterwards.
        if (adLoadListener != null) {
            adLoadListener.onAdViewsReady(clickableViews)
        }

        // For video ads, views are bound first, then the media view. gdt_media_view must be a
        // MediaView, or the cast fails.
        if (gdtNativeUnifiedADData.adPatternType == 2) {
            gdtNativeUnifiedADData.bindAdToView(context, adInfoContainer, null, clickableViews)
            val adContainer = layout.findViewById<View>(R.id.gdt_media_view)
            // Every media callback only logs. Nothing here reaches adLoadListener or AdBuryReport.
            gdtNativeUnifiedADData.bindMediaView(adContainer as MediaView, buildVideoOption(), object : NativeADMediaListener {
                override fun onVideoInit() {
                }

                override fun onVideoStart() {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoStart:")
                }

                override fun onVideoPause() {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoPause:")
                }

                override fun onVideoResume() {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoResume:")
                }

                override fun onVideoCompleted() {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoCompleted:")
                }

                override fun onVideoError(adError: AdError?) {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoError: $adError")
                }

                override fun onVideoPageOpen() {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoPageOpen:")
                }

                override fun onVideoPageClose() {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoPageClose:")
                }

                override fun onVideoReady() {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoReady:")
                }

                override fun onVideoLoaded(i: Int) {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoLoaded:" + "播放时长" + i / 1000 + "秒")
                }

                override fun onVideoLoading() {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoLoading:")
                }

                override fun onVisibilityChanged(isVisible: Boolean) {
                    Logger.d(TAG, "广点通自渲染2.0：onVisibilityChanged:$isVisible")
                }

                override fun onVideoClicked() {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoClicked:")
                }

                override fun onVideoStop() {
                    Logger.d(TAG, "广点通自渲染2.0：onVideoStop:")
                }
            })

            // The manual play controls are hidden, but their click handlers are still wired below.
            viewBtnsContainer.setVisibility(View.GONE)

            val btnPlay = layout.findViewById<Button>(R.id.btn_play)
            val btnPause = layout.findViewById<Button>(R.id.btn_pause)
            val btnStop = layout.findViewById<Button>(R.id.btn_stop)
            val btnMute = layout.findViewById<CheckBox>(R.id.btn_mute)
            // Clicks are matched by view identity against the three buttons, and each one starts,
            // pauses or stops the ad's video.
            val videoControlListener = View.OnClickListener { v ->
                when (v) {
                    btnPlay -> gdtNativeUnifiedADData.startVideo()
                    btnPause -> gdtNativeUnifiedADData.pauseVideo()
                    btnStop -> gdtNativeUnifiedADData.stopVideo()
                }
            }
            btnPlay.setOnClickListener(videoControlListener)
            btnPause.setOnClickListener(videoControlListener)
            btnStop.setOnClickListener(videoControlListener)
            // The mute box is checked before its listener is attached, so this initial state does
            // not call setVideoMute. It matches setAutoPlayMuted(true) in buildVideoOption.
            btnMute.isChecked = true
            btnMute.setOnCheckedChangeListener { _, isChecked -> gdtNativeUnifiedADData.setVideoMute(isChecked) }
        } else {
            // Patterns 1 and 4 make the poster clickable. Pattern 3, and any other non-video
            // pattern, uses native_3img_ad_container instead.
            if (gdtNativeUnifiedADData.adPatternType == 1 || gdtNativeUnifiedADData.adPatternType == 4) {
                clickableViews.add(imagePoster)
                gdtNativeUnifiedADData.bindAdToView(context, adInfoContainer, null, clickableViews)
            } else {
                clickableViews.add(layout.findViewById(R.id.native_3img_ad_container))
                gdtNativeUnifiedADData.bindAdToView(context, adInfoContainer, null, clickableViews)
            }
        }
        // This listener covers every pattern. Exposure, click and error each pair a listener call
        // with a report code: 5, 6 and 2.
        gdtNativeUnifiedADData.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() {

                // On exposure the background turns light gray, then onAdShown runs and code 5 is
                // reported.
                layout.setBackgroundResource(R.color.lightgray)
                Logger.d(TAG, "广点通自渲染2.0:onADExposed")
                if (adLoadListener != null) {
                    adLoadListener.onAdShown()
                }
                AdBuryReport.report(context, 5, adRec25, batchInfo = batchInfo)
            }

            // Clicks are forwarded to the listener as onAdClicked.
            override fun onADClicked() {
                // The click URL is read from the class-level ext map of NativeUnifiedADData, not
                // from this ad instance, and is only logged.
                val clickUrl = NativeUnifiedADData.ext["clickUrl"] as String?
                Logger.d(TAG, "广点通自渲染2.0:onADClicked:  clickUrl: $clickUrl")
                if (adLoadListener != null) {
                    adLoadListener.onAdClicked()
                }
                AdBuryReport.report(context, 6, adRec25, batchInfo = batchInfo)
            }

            // A render error sets a gray background, stores message plus code in ad_error and
            // reports code 2.
            override fun onADError(error: AdError) {
                if (adLoadListener != null) {
                    adLoadListener.renderAdFail(error.errorMsg, adRec25.adType)
                }
                layout.setBackgroundResource(R.color.gray)
                adRec25.ad_error = error.errorMsg + " " + error.errorCode
                AdBuryReport.report(context, 2, adRec25, batchInfo = batchInfo)
                Logger.e(TAG, "广点通自渲染2.0:onADError error code :" + error.errorCode + "  error msg: " + error.errorMsg)
            }

            override fun onADStatusChanged() {
                Logger.d(TAG, "广点通自渲染2.0:onADStatusChanged")

                // Download status changes rewrite the action button's text. For example, a
                // progress update shows the new percentage.
                updateButtonText(button, gdtNativeUnifiedADData)
            }

        })
        // Sets the initial text, because onADStatusChanged fires only after the status changes.
        updateButtonText(button, gdtNativeUnifiedADData)
        val btnCta = layout.findViewById<Button>(R.id.btn_cta)
        val ctaViews = ArrayList<View>()
        ctaViews.add(btnCta)
        // btn_cta is bound as a CTA view even when ctaText is empty. In that case it keeps its
        // layout visibility and the status button stays shown.
        gdtNativeUnifiedADData.bindCTAViews(ctaViews)
        val ctaText = gdtNativeUnifiedADData.ctaText
        // With non-empty ctaText, the CTA button shows that text and the status button becomes
        // INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(ctaText)) {
            btnCta.setText(ctaText)
            btnCta.setVisibility(View.VISIBLE)
            button.setVisibility(View.INVISIBLE)
        }

        // Code 3 is reported after binding finishes. This happens synchronously and before any
        // exposure callback.
        AdBuryReport.report(context, 3, adRec25, batchInfo = batchInfo)

    }

    /**
     * Builds a new option on each call. getVideoPlayPolicy also reads its autoplay policy, so
     * changing setAutoPlayPolicy here changes what that method returns.
     */
    private fun buildVideoOption(): VideoOption {
        val builder = VideoOption.Builder().setAutoPlayPolicy(1) // 自动播放策略
                .setAutoPlayMuted(true) // 设置自动播放的时候是否是静音状态，该参数只控制视频自动播放时的初始状态
                .setDetailPageMuted(false) // 设置视频详情页的初始声音状态
                .setNeedCoverImage(true) // 控制是否需要自渲染视频封面
                .setNeedProgressBar(true) // 控制是否需要视频进度条
                .setEnableDetailPage(true) // 控制视频是否可以点击进入详情页
                .setEnableUserControl(false)// 关闭用户控制视频播放

        return builder.build()
    }

    private fun updateButtonText(button: TextView, adData: NativeUnifiedADData) {
        // Ads that are not app ads always show "浏览". App ads map appStatus to a label, and any
        // status not listed falls back to "浏览".
        if (!adData.isAppAd) {
            button.setText("浏览")
            return
        } else {
            val status = adData.appStatus
            when (status) {
                0 -> button.setText("立即下载")
                1 -> button.setText("启动")
                2 -> button.setText("更新")
                4 -> {
                    run {
                        // Status 4 shows the download progress as a percentage. For example,
                        // progress 37 gives "37%".
                        val progress = adData.progress
                        button.setText("$progress%")
                    }
                }
                8 -> button.setText("安装")
                16 -> button.setText("下载失败，重新下载")
                else -> button.setText("浏览")
            }
        }
    }

    /**
     * 按自动播放策略、网络和时间换算视频播放策略
     */
    fun getVideoPlayPolicy(context: Context): Int {
        // buildVideoOption passes 1 to setAutoPlayPolicy, so this reads 1 and the method returns 1
        // without checking the network or the clock.
        val autoPlayPolicy = buildVideoOption().getAutoPlayPolicy()
        if (autoPlayPolicy == 1)
            return 1
        if (autoPlayPolicy == 0) {
            // Policy 0 returns 1 when the Wi-Fi network is connected and 2 otherwise, including
            // when the device reports no Wi-Fi network info.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            return if (netInfo != null && netInfo.isConnected) 1 else 2
        }
        if (autoPlayPolicy == 2) {
            // Policy 2 depends on the local hour: 21:59 gives 2, and 22:00 to 23:59 gives 1. Any
            // policy other than 0, 1 or 2 returns 0.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            val hour = calendar.get(Calendar.HOUR_OF_DAY) // 获取当前小时（24小时制）
            return if (hour < 22)
                2
            else
                1
        }
        return 0
    }

    /**
     * 加载 bannerAd
     */
    fun loadBanner(activity: Activity, adRec25: ADRec25, bannerContainer: ViewGroup, listener: AdAllListener? = null, batchInfo: BatchInfo) {
        // The view is attached to the container before loadAD, so it is already in place when
        // onADReceive fires. All results come back through the banner listener.
        val bannerView = createBannerView(activity, bannerContainer, adRec25, listener, batchInfo)
        bannerView.setRefresh(0)
        bannerView.loadAD()

    }

    /***
     * 创建 bannerAd
     */
    private fun createBannerView(activity: Activity, container: ViewGroup, adRec25: ADRec25, listener: AdAllListener?, batchInfo: BatchInfo): UnifiedBannerView {

        // Only when the container holds exactly one child is that child removed (and destroyed if
        // it is a banner). With zero or several children nothing is removed and the new banner is
        // appended.
        if (container.childCount == 1) {
            val v = container.getChildAt(0)
            container.removeView(v)
            if (v is UnifiedBannerView) {
                v.destroy()
            }
        }
        val bannerView = UnifiedBannerView(activity, APP_ID, adRec25.adId, object : UnifiedBannerADListener {
            // A missing ad records message plus code, reports code 0 and calls loadAdFail with the
            // bare message.
            override fun onNoAD(adError: AdError) {
                adRec25.ad_error = adError.errorMsg + " " + adError.errorCode
                AdBuryReport.report(activity, 0, adRec25, batchInfo = batchInfo)
                listener?.loadAdFail(adError.errorMsg, adRec25.adType)
            }

            // Receiving an ad reports code 1 and calls loadAdSuccess. Exposure and click follow
            // the same pattern with codes 5 and 6.
            override fun onADReceive() {
                AdBuryReport.report(activity, 1, adRec25, batchInfo = batchInfo)
                listener?.loadAdSuccess()
            }

            override fun onADExposure() {
                listener?.onAdShown()
                AdBuryReport.report(activity, 5, adRec25, batchInfo = batchInfo)
            }

            override fun onADClosed() {
                listener?.onAdClosed()
            }

            override fun onADClicked() {
                listener?.onAdClicked()
                AdBuryReport.report(activity, 6, adRec25, batchInfo = batchInfo)
            }

            override fun onADLeftApplication() {
            }

            override fun onADOpenOverlay() {
            }

            override fun onADCloseOverlay() {
            }
        })
        container.addView(bannerView)
        return bannerView
    }

    /**
     * context is nullable, but every load callback dereferences it with !!, so it must be non-null
     * by the time the SDK answers.
     */
    fun getGDTAD(context: Context?, adRec25: ADRec25, layout: ViewGroup, listener: AdAllListener? = null, batchInfo: BatchInfo) {
        val adAllData = AdAllHelperEx.getInstance().getFetchedData(adRec25.adMapKey)
        val gdtNativeExpressADView = adAllData?.gdtNativeExpressADView
        ALog.e("ASO", "发起了广告加载：：：" + adRec25.adType)
        // The cached view replaces the layout's children; no load report or listener callback is
        // sent here.
        if (gdtNativeExpressADView != null) {
            // This logs adRec25.title, which this method never sets.
            ALog.e("ASO", "广告内容：：：：" + adRec25.title)
            val rParam = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            rParam.addRule(RelativeLayout.CENTER_IN_PARENT)

            // Existing children are removed so the cached express view fills the layout alone,
            // centred and matching the parent on both axes.
            layout.removeAllViews()
            layout.addView(gdtNativeExpressADView, rParam)
            gdtNativeExpressADView.render()


        } else {
            // Full width with auto height. The same MATCH_PARENT, centred parameters are used when
            // the view is added.
            val adSize = ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
            // When adRec25.adId is null, the id from GTDConstant.getAdvertisingId() is used
            // instead.
            val adID = adRec25.adId ?: GTDConstant.getAdvertisingId()
            val adManager = NativeExpressAD(context, adSize, APP_ID, adID, object : NativeExpressAD.NativeExpressADListener {
                override fun onADLoaded(list: List<NativeExpressADView>) {
                    Logger.d(TAG, "GDTAD onADLoaded")
                    if (list.isNotEmpty()) {
                        // On a non-empty list, code 1 is reported, the first view is added and
                        // rendered, and then code 3 and loadAdSuccess follow at once. The render
                        // outcome arrives later in onRenderSuccess or onRenderFail.
                        AdBuryReport.report(context!!, 1, adRec25, batchInfo = batchInfo)
                        val expressView = list[0]
                        val rParam = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                        rParam.addRule(RelativeLayout.CENTER_IN_PARENT)

                        // The layout was emptied just before loadAD, so this view is normally its
                        // only child.
                        layout.addView(expressView, rParam)

                        expressView.render()
                        AdBuryReport.report(context, 3, adRec25, batchInfo = batchInfo)
                        if (null != listener) {
                            listener.loadAdSuccess()
                        }
                    } else {
                        // An empty list stores one text in ad_error but passes a different text to
                        // loadAdFail.
                        adRec25.ad_error = "第三方没有广告数据返回"
                        AdBuryReport.report(context!!, 0, adRec25, batchInfo = batchInfo)
                        if (null != listener) {
                            listener.loadAdFail("广点通广告数据为空", adRec25.adType)
                        }
                    }

                }

                override fun onRenderFail(nativeExpressADView: NativeExpressADView) {
                    Logger.d(TAG, "GDTAD onRenderFail")
                    // A failed render sets a gray background, calls renderAdFail and reports code
                    // 2 with a fixed message. A successful render only turns the background white
                    // and calls renderAdSuccess.
                    layout.setBackgroundResource(R.color.gray)
                    if (null != listener) {
                        listener.renderAdFail("渲染失败，原因未知", adRec25.adType)
                    }
                    adRec25.ad_error = "渲染失败，原因未知"
                    AdBuryReport.report(context!!, 2, adRec25, batchInfo = batchInfo)
                }

                override fun onRenderSuccess(nativeExpressADView: NativeExpressADView) {
                    Logger.d(TAG, "GDTAD onRenderSuccess")
                    if (null != listener) {
                        listener.renderAdSuccess(adRec25.adType)
                    }
                    layout.setBackgroundResource(R.color.white)
                }

                override fun onADExposure(nativeExpressADView: NativeExpressADView) {
                    Logger.d(TAG, "GDTAD onADExposure")
                    if (null != listener) {
                        listener.onAdShown()
                    }
                    AdBuryReport.report(context!!, 5, adRec25, batchInfo = batchInfo)
                }

                override fun onADClicked(nativeExpressADView: NativeExpressADView) {
                    Logger.d(TAG, "GDTAD onAdClick")

                    if (null != listener) {
                        listener.onAdClicked()
                    }
                    AdBuryReport.report(context!!, 6, adRec25, batchInfo = batchInfo)
                }

                override fun onADClosed(nativeExpressADView: NativeExpressADView) {
                    if (null != listener) {
                        listener.onAdClosed()
                    }
                }

                override fun onADCloseOverlay(nativeExpressADView: NativeExpressADView) {
                }

                override fun onADLeftApplication(nativeExpressADView: NativeExpressADView) {

                }

                override fun onADOpenOverlay(nativeExpressADView: NativeExpressADView) {

                }

                override fun onNoAD(adError: AdError) {
                    // Here loadAdFail gets a "noAd:" message joined with the code, while ad_error
                    // keeps message plus code separated by a space.
                    if (null != listener) {
                        listener.loadAdFail("noAd:" + adError.errorMsg + "--" + adError.errorCode, adRec25.adType)
                    }
                    adRec25.ad_error = adError.errorMsg + " " + adError.errorCode
                    AdBuryReport.report(context!!, 0, adRec25, batchInfo = batchInfo)
                }
            })
            // Old content is cleared when the request is sent, not when the answer arrives, so the
            // layout stays empty until onADLoaded adds a view.
            layout.removeAllViews()
            adManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm)
            adManager.loadAD(1)

        }
    }


    /**
     * 广点通 激励视频
     */
    fun loadRewardVideoAd(context: Context, adRec25: ADRec25, listener: AdAllListener? = null, batchInfo: BatchInfo) {

        // The try covers construction and loadAD. An exception reports code 0 and calls loadAdFail
        // with a fixed message, and no callbacks follow.
        try {
            // Declared before construction so the listener below can refer to the instance it is
            // passed to.
            var rewardVideoAd: RewardVideoAD? = null
            rewardVideoAd = RewardVideoAD(context, APP_ID,
                    adRec25.adId,
                    object : RewardVideoADListener {
                        override fun onADExpose() {
                            logcat("广点通激励视频--------onADExpose")
                        }

                        // Reward and video completion only log. The listener gets no separate
                        // reward callback.
                        override fun onReward() {
                            logcat("广点通激励视频--------onReward")
                        }

                        override fun onADClick() {
                            logcat("广点通激励视频--------onADClick")
                            AdBuryReport.report(context, 6, adRec25, batchInfo = batchInfo)
                            if (null != listener) {
                                listener.onAdClicked()
                            }
                        }

                        override fun onVideoComplete() {
                            logcat("广点通激励视频--------onVideoComplete")
                        }

                        override fun onADClose() {
                            logcat("广点通激励视频--------onADClose")
                            if (null != listener) {
                                listener.onAdClosed()
                            }
                        }

                        // Every load calls loadAdSuccess and reports code 1, then either shows the
                        // ad or loads again. A reload re-enters this method, so these steps repeat
                        // once per load.
                        override fun onADLoad() { // 广告加载到内存后回调
                            if (null != listener) {
                                listener.loadAdSuccess()
                            }
                            AdBuryReport.report(context, 1, adRec25, batchInfo = batchInfo)
                            logcat("广点通激励视频--------onADLoad")
                            // 未过期则直接展示，否则重新加载
                            when {
                                // The ad is shown only if more than 1000 ms remain before
                                // expireTimestamp, measured on the elapsedRealtime clock. For
                                // example, with elapsedRealtime at 50,000 and expireTimestamp at
                                // 50,500, 50,000 is not below 49,500, so the ad is loaded again.
                                SystemClock.elapsedRealtime() < rewardVideoAd?.expireTimestamp!! - 1000 -> rewardVideoAd?.showAD()
                                else -> rewardVideoAd?.loadAD()
                            }
                            // Code 3 is reported after either branch, including when a reload was
                            // chosen instead of showing.
                            AdBuryReport.report(context, 3, adRec25, batchInfo = batchInfo)
                        }

                        override fun onVideoCached() {
                            logcat("广点通激励视频--------onVideoCached")
                        }

                        override fun onADShow() {
                            logcat("广点通激励视频--------onADShow")
                            AdBuryReport.report(context, 5, adRec25, batchInfo = batchInfo)

                            if (null != listener) {
                                listener.onAdShown()
                            }
                        }

                        override fun onError(adError: AdError) {
                            // Errors fill failureCode, failureMessage and ad_error (the message
                            // alone), report code 0 and call loadAdFail.
                            adRec25.failureCode = adError.errorCode.toString()
                            adRec25.failureMessage = adError.errorMsg
                            adRec25.ad_error = adError.errorMsg
                            logcat("广点通激励视频--------adError  code=" + adError.errorCode + "----msg=" + adError.errorMsg)
                            AdBuryReport.report(context, 0, adRec25, batchInfo = batchInfo)
                            if (null != listener) {
                                listener.loadAdFail(adError.errorMsg, adRec25.adType)
                            }
                        }
                    }
            )
            rewardVideoAd?.loadAD()
        } catch (e: Exception) {
            e.printStackTrace()
            AdBuryReport.report(context, 0, adRec25, batchInfo = batchInfo)
            if (null != listener) {
                listener.loadAdFail("广点通激励视频加载失败", adRec25.adType)
            }
        }

    }

    /**
     * 拉插屏广告
     *
     */
    fun loadInterstitialAD(context: Activity, adRec25: ADRec25, listener: AdAllListener? = null, batchInfo: BatchInfo) {
        // Any previous interstitial is closed and destroyed before the new one is created, so at
        // most one is held at a time.
        if (interstitialAD != null) {
            interstitialAD!!.close()
            interstitialAD!!.destroy()
            interstitialAD = null
        }
        // Disposing the old timer stops it from firing close() on the interstitial created below.
        if (disposable != null) {
            disposable?.dispose()
        }
        interstitialAD = UnifiedInterstitialAD(context, APP_ID, adRec25.adId, object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                LogUtil.d("onNoAd", "广点通插屏广告 onADReceive")
                // The ad is shown as soon as it arrives and code 1 is reported. loadAdSuccess is
                // never called for interstitials.
                interstitialAD?.show()
                AdBuryReport.report(context, 1, adRec25, batchInfo = batchInfo)
            }

            override fun onVideoCached() {
                LogUtil.d("onNoAd", "广点通插屏广告 onVideoCached")
            }

            override fun onNoAD(adError: AdError?) {
                LogUtil.d("onNoAd", "广点通插屏广告 onNoAD  " + (if (adError != null) adError.toJson() else null))
                // With a null error a fixed text is used. Otherwise the code and message are
                // joined with no separator: code 12 with message "x" gives "12x".
                val error = if (adError == null) "广点通 插屏广告没有广告返回" else adError.getErrorCode().toString() + adError.errorMsg
                adRec25.ad_error = error
                AdBuryReport.report(context, 0, adRec25, batchInfo = batchInfo)
                if (null != listener) {
                    listener.loadAdFail(error, adRec25.adType)
                }
            }

            override fun onADOpened() {
                LogUtil.d("onNoAd", "广点通插屏广告 onADOpened")
            }

            override fun onADExposure() {
                if (null != listener) {
                    listener.onAdShown()
                }
                AdBuryReport.report(context, 5, adRec25, batchInfo = batchInfo)
                // 展示后按配置的秒数自动关闭插屏
                if (adRec25.autoCloseInsertedAdAfterTimes > 0) {


                    // The timer waits on the io scheduler and closes on the main thread. For
                    // example, a value of 5 closes the ad 5 seconds after exposure, while 0 or
                    // less leaves it open until the user closes it.
                    disposable = Observable.timer(adRec25.autoCloseInsertedAdAfterTimes.toLong(), TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { interstitialAD?.close() },
                                    { it.printStackTrace() }
                            )

                }
                LogUtil.d("onNoAd", "广点通插屏广告 onADExposure")
            }

            override fun onADClicked() {
                LogUtil.d("onNoAd", "广点通插屏广告 onADClicked  ")
                // A click reports code 6 but does not call onAdClicked on the listener.
                AdBuryReport.report(context, 6, adRec25, batchInfo = batchInfo)
            }

            override fun onADLeftApplication() {
                LogUtil.d("onNoAd", "广点通插屏广告 onADLeftApplication")
            }

            override fun onADClosed() {
                // Closing only logs. The listener gets no onAdClosed and the disposable is not
                // cleared here.
                LogUtil.d("onNoAd", "广点通插屏广告 onADLeftApplication")
            }
        })
        interstitialAD?.loadAD()
    }

    /**
     * 广点通开屏广告
     */
    fun loadSplashAd(context: Context, adRec25: ADRec25, adLayout: ViewGroup, listener: AdAllListener? = null, batchInfo: BatchInfo) {
        // Load, no-ad, present and click each pair a listener call with a report code (1, 0, 5,
        // 6). Dismissal calls onAdClosed without a report.
        val splashADListener = object : SplashADListener {
            override fun onADDismissed() {
                listener?.onAdClosed()
            }

            override fun onNoAD(adError: AdError) {
                adRec25.ad_error = adError.errorMsg + " " + adError.errorCode
                AdBuryReport.report(context, 0, adRec25, batchInfo = batchInfo)
                listener?.loadAdFail(adError.errorMsg, adRec25.adType)
            }

            override fun onADPresent() {
                listener?.onAdShown()
                AdBuryReport.report(context, 5, adRec25, batchInfo = batchInfo)
            }

            override fun onADClicked() {
                listener?.onAdClicked()
                AdBuryReport.report(context, 6, adRec25, batchInfo = batchInfo)
            }

            override fun onADTick(millisUntilFinished: Long) {
            }

            override fun onADExposure() {
            }

            override fun onADLoaded(expireTimestamp: Long) {
                listener?.loadAdSuccess()
                AdBuryReport.report(context, 1, adRec25, batchInfo = batchInfo)
            }
        }


        // context must be an Activity, or this cast throws. When adRec25.adId is null,
        // GTDConstant.getSplashId() is used instead. fetchAndShowIn both requests the ad and
        // places it in adLayout.
        SplashAD(context as Activity,
                APP_ID,
                adRec25.adId ?: GTDConstant.getSplashId(),
                splashADListener, 5000).fetchAndShowIn(adLayout)

        // Code 7 is reported right after the request is issued, before any listener callback has
        // run.
        AdBuryReport.report(context, 7, adRec25, batchInfo = batchInfo)
    }


}
