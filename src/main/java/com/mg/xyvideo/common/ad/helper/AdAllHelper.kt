/*
 * Routes one ad request, described by an ADRec25, to a platform helper chosen by the record's ad
 * type and then its render mode. requestAd renames legacy types and rejects types missing from the
 * caller's supported list. It then stamps the SDK version, sends report 7, hooks click report 8
 * onto PointLayout containers, and dispatches. The Builder gathers the same inputs, and build()
 * passes them to applyBuilder. applyBuilder copies them into this singleton's fields, requests
 * only when context, record and supported types are all set, then clears the context, listener and
 * view fields.
 */
package com.mg.xyvideo.common.ad.helper

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.bytedance.sdk.openadsdk.TTAdNative
import com.erongdu.wireless.tools.log.Logger
import com.mg.extenstions.empty
import com.mg.xyvideo.common.TTAdManagerHolder
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADPlatType
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.point.PointLayout
import com.mg.xyvideo.utils.log.LogUtil

/**广告工具类
 */
object AdAllHelper {

    private val tag = AdAllHelper::class.java.simpleName
    /**
     * These fields mirror the Builder's and are written only by applyBuilder; requestAd takes
     * everything as parameters and never reads them.
     */
    private var context: Context? = null
    private var adRec: ADRec25? = null
    private var commonLayout: ViewGroup? = null
    private var gdtLayout: ViewGroup? = null
    private var listener: AdAllListener? = null
    private var supportTypes: Array<String>? = null
    private var titleView: TextView? = null
    private var actionView: TextView? = null
    private var imageView: ImageView? = null
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f


    /**
     * JvmOverloads gives Java callers overloads that leave out defaulted parameters.
     */
    @JvmOverloads
    fun requestAd(
            context: Context,
            rec: ADRec25,
            commonLayout: ViewGroup?,
            gdtLayout: ViewGroup?,
            listener:AdAllListener? = null,
            supportTypes: Array<String>,
            titleView:TextView? = null,
            actionView:TextView? = null,
            imageView: ImageView? = null,
            offsetX:Float = 0f,
            offsetY:Float = 0f,
            gdtParent:ViewGroup? = null
    ) {
        // A null render or type becomes an empty string, so it matches none of the named branches
        // below.
        val adRender = rec.render ?: String.empty()
        var adType = rec.adType ?: String.empty()
        Logger.d(tag, "adId:${rec.adId},adType:$adType,adRender:${adRender}")

        // One BatchInfo is built per request and shared by report 7, every click report 8 and the
        // platform helper, so all of them carry the same adapterPosition.
        val batchInfo = BatchInfo(adapterPosition = rec.adapterPosition)

        // Legacy names are mapped to current ones and written back into rec.adType through apply,
        // so later reports and helpers see the new name. For example "c_old_native" becomes
        // "c_banner", and the caller's supportTypes must then list "c_banner".
        when(adType){
            "c_old_drawnative" -> adType = "c_draw_flow".apply { rec.adType = this }
            "c_old_native" -> adType = "c_banner".apply { rec.adType = this }
            "g_old_native" -> adType = "g_native".apply { rec.adType = this }
            "c_old_nativeflow" -> adType = "c_flow".apply { rec.adType = this }
        }

        // The check runs after renaming; an unsupported type ends the request with only the
        // unSupportAdType callback and no report.
        if (!supportTypes.contains(adType)) {
            Logger.d(tag, "不支持的广告类型：$adType")
            listener?.unSupportAdType()
            return
        }
        listener?.onAdMessage(adType)

        // sdkVersion must be set before the event 7 report so that the report carries it.
        when{
            // Records whose plat matches none of these three keep whatever sdkVersion they already
            // had.
            rec.plat == ADPlatType.CSJ.value -> rec.sdkVersion = AdCSJHelper.CSJ_SDK_VERSION
            rec.plat == ADPlatType.GDT.value -> rec.sdkVersion = AdGDTHelper.VERSION
            rec.plat == ADPlatType.KS.value -> rec.sdkVersion = AdKsHelper.getKsSdkVersion()
        }
        // Report 7 goes out for every supported type before any loading, including requests that a
        // branch below later abandons because a layout is null.
        AdBuryReport.report(context, 7, rec, batchInfo = batchInfo)


        //点击监控脉衍点上报
        if (commonLayout is PointLayout){
            // The smart cast to PointLayout allows the listener; each action-up on the layout
            // sends report 8 for this record.
            commonLayout.setPointActionUpListener {
                AdBuryReport.report(context, 8, rec, batchInfo = batchInfo)
            }
        }
        if (gdtLayout is PointLayout){
            gdtLayout.setPointActionUpListener {
                AdBuryReport.report(context, 8, rec, batchInfo = batchInfo)
            }
        }else if (gdtLayout?.parent is PointLayout){
            val parent = gdtLayout.parent as PointLayout
            parent.setPointActionUpListener {
                AdBuryReport.report(context, 8, rec, batchInfo = batchInfo)
            }
        }


        LogUtil.e("========================   $adType" )
        // Branches that need a layout return silently when it is null, with no listener callback.
        // A supported type that matches no branch loads nothing.
        when (adType) {
            //开屏广告
            "g_open_screen" -> {
                //广点通开屏广告
                commonLayout?: return
                // After the elvis return, commonLayout is smart-cast to non-null for the helper
                // call.
                AdGDTHelper.loadSplashAd(context, rec, commonLayout, listener, batchInfo)
            }
            "c_open_screen" -> {
                //穿山甲开屏广告
                commonLayout?: return
                AdCSJHelper.loadSplashAd(context, rec, commonLayout, listener, batchInfo)
            }
            "baidu_splash" -> {
                //百度开屏广告
                commonLayout?: return
                AdBaiDuHelper.loadSplashAd(context, rec, commonLayout, listener, batchInfo)
            }
            "1" -> {
                //百度广告
                AdBaiDuHelper.loadAd(context, rec, commonLayout, listener, batchInfo)
            }
            "98_creativity" -> {
                //自有广告
                commonLayout?: return
                AdSelfHelper.loadAd(context, rec, commonLayout, gdtParent, actionView, listener, batchInfo)
            }
            //激励视频
            "g_inspire_video" -> {
                //广点通激励视频
                AdGDTHelper.loadRewardVideoAd(context as FragmentActivity, rec, listener, batchInfo)
            }
            "c_inspire_video" -> {
                //穿山甲激励视频
                AdCSJHelper.loadRewardVideoAd(context, rec, listener = listener, batchInfo = batchInfo)
            }
            "k_inspire_video" -> {
                //快手激励视频
                AdKsHelper.loadRewardVideoAd(context, rec, listener, batchInfo = batchInfo) }
            "c_full_screen_video" -> {
                //穿山甲全屏视频
                AdCSJHelper.loadFullScreenVideoAd(rec, listener = listener, batchInfo = batchInfo)
            }
            "c_full_screen_video" -> {
                AdCSJHelper.loadFullScreenVideoAd(rec, listener = listener, batchInfo = batchInfo)
            }
            "11" -> {
                // The HongYi data object is built from the context and record first, then shown in
                // the caller's title, action and image views.
                AdHongYiHelper.showAd(context = context, adData = AdHongYiHelper.createAdData(context, rec),
                        adRec25 = rec, titleView = titleView, actionView = actionView, imageView = imageView,
                        listener = listener, batchInfo = batchInfo)
            }
            //列表流
            "g_native" -> {
                //广点通列表流
                gdtLayout?: return
                // In this branch an unknown render only logs an error; the listener hears nothing,
                // unlike the c_flow branch.
                when (adRender) {
                    "g_self_render" -> AdGDTHelper.loadNativeUnifiedAd(context, rec, gdtLayout, titleView, actionView, adLoadListener = listener, batchInfo = batchInfo)
                    "g_template_render" -> AdGDTHelper.getGDTAD(context, rec, gdtLayout, listener, batchInfo)
                    else -> Logger.e(tag, "$adType" + "设置了不支持的render：$adRender")
                }
            }
            "c_banner" -> {
                //穿山甲Banner
                commonLayout?: return
                when (adRender) {
                    "c_self_render" -> {
                        AdCSJHelper.loadBannerSelfRenderAd(context, rec, commonLayout, titleView, listener, batchInfo)
                    }
                    "c_template_render" -> {
                        // A fresh TTAdNative is created from the shared TTAdManagerHolder for each
                        // request. The template paths here and in c_flow are the only ones that
                        // use offsetX and offsetY.
                        val adNative = TTAdManagerHolder.get().createAdNative(context)
                        AdCSJHelper.loadBannerExpressAd(context as Activity, rec, adNative, commonLayout, offsetX, offsetY,1, listener, batchInfo)
                    }
                    else -> Logger.e(tag, "$adType" + "设置了不支持的render：$adRender")
                }
            }
            //列表流
            "c_flow" -> {
                //穿山甲列表流
                commonLayout?: return
                when (adRender) {
                    "c_self_render" -> {
                        //自渲染
                        val adNative: TTAdNative = TTAdManagerHolder.get().createAdNative(context)
                        AdCSJHelper.loadFeedSelfRenderAd(context, rec, adNative, commonLayout, titleView, actionView, listener, gdtParent, batchInfo)
                    }
                    "c_template_render" -> {
                        //模板渲染
                        val ttAdNative = TTAdManagerHolder.get().createAdNative(context)
                        AdCSJHelper.loadFeedExpressAd(context, rec, ttAdNative, commonLayout, offsetX, offsetY, listener, batchInfo)
                    }
                    else -> {
                        Logger.e(tag, "$adType" + "设置了不支持的render：$adRender")
                        // Only this render fallback also tells the listener the type is
                        // unsupported.
                        listener?.unSupportAdType()
                    }
                }
            }
            //列表流
            "k_flow" -> {
                //快手列表流
                commonLayout?: return
                // A render other than these two falls through without logging or callback.
                when (adRender) {
                    "k_self_render" -> AdKsHelper.loadFeedSelfRenderAd(context, rec, commonLayout, listener, titleView, actionView, batchInfo = batchInfo)
                    "k_template_render" -> AdKsHelper.loadFeedExpressAd(context, rec, commonLayout, listener, batchInfo = batchInfo)
                }
            }
            //Ture Draw列表流
            "c_draw_flow" -> {
                //穿山甲Ture Draw列表流
                when (adRender) {
                    "c_self_render" -> {
                        // Draw ads receive no layout, so this branch never returns early on a null
                        // view.
                        val adNative = TTAdManagerHolder.get().createAdNative(context)
                        AdCSJHelper.loadDrawSelfRenderAd(context, rec, adNative, listener, batchInfo)
                    }
                    "c_template_render" -> {
                        val adNative = TTAdManagerHolder.get().createAdNative(context)
                        AdCSJHelper.loadDrawExpressAd(context, rec, adNative, 1,listener, batchInfo)
                    }
                    else -> Logger.e(tag, "$adType" + "设置了不支持的render：$adRender")
                }
            }
            "k_draw_flow" -> {
                //快手Draw列表流
                AdKsHelper.loadDrawAd(context, rec, listener, batchInfo = batchInfo)
            }
            //插屏广告
            "g_table_screen" -> { //广点通
                // The cast throws ClassCastException if the context is not an Activity; the same
                // holds for the casts below.
                AdGDTHelper.loadInterstitialAD(context as Activity, rec, listener, batchInfo)
            }
            "c_table_screen" -> { //穿山甲
                AdCSJHelper.loadInterstitialAd(context as Activity, rec, listener, batchInfo)
            }
            //Banner广告
            "g_banner" -> { //广点通
                gdtLayout?: return
                AdGDTHelper.loadBanner(context as FragmentActivity, rec, gdtLayout, listener, batchInfo)
            }
        }
    }

    /**
     * Called by Builder.build(); it returns the singleton itself, so every builder shares these
     * fields.
     */
    fun applyBuilder(builder: Builder): AdAllHelper {
        context = builder.context
        adRec = builder.adRec
        commonLayout = builder.commonLayout
        gdtLayout = builder.gdtLayout
        listener = builder.listener
        supportTypes = builder.supportTypes
        titleView = builder.titleView
        actionView = builder.actionView
        imageView = builder.imageView
        offsetX = builder.offsetX
        offsetY = builder.offsetY

        // requestAd runs only when context, adRec and supportTypes are all non-null. It is called
        // without gdtParent, so that argument takes its default of null.
        context?.let { context ->
            adRec?.let { adRec ->
                supportTypes?.let { supportTypes ->
                    requestAd(context, adRec, commonLayout, gdtLayout, listener,
                            supportTypes, titleView, actionView, imageView, offsetX, offsetY)
                }
            }
        }
        // The shared object keeps no screen's context, views or listener once the request is made.
        context = null
        commonLayout = null
        gdtLayout = null
        listener = null
        titleView = null
        actionView = null
        imageView = null
        // adRec and supportTypes are not cleared and keep the last builder's values.
        return this
    }

    /**获取广告SDK版本
     *
     */
    fun getSdkVersion(platform: String?):String{
        // The template turns a null platform into the text "null", which matches no case, so null
        // yields an empty string just like an unknown name.
        return when ("$platform") {
            "kuai_shou" -> AdKsHelper.getKsSdkVersion()
            "chuan_shan_jia" -> AdCSJHelper.CSJ_SDK_VERSION
            "guang_dian_tong" -> AdGDTHelper.VERSION
            else -> ""
        }
    }


    /**广告工具类构建者
     *
     */
    class Builder{
        /**
         * The fields are public vars, so they can be set directly as well as through the with*
         * methods. Their defaults are null and 0f.
         */
        var context: Context? = null
        var adRec: ADRec25? = null
        var commonLayout: ViewGroup? = null
        var gdtLayout: ViewGroup? = null
        var listener: AdAllListener? = null
        var supportTypes: Array<String>? = null
        var titleView: TextView? = null
        var actionView: TextView? = null
        var imageView: ImageView? = null
        var offsetX: Float = 0f
        var offsetY: Float = 0f


        /**构建Builder
         * context、adRec、supportTypes 均不为空时才会请求广告
         */

        fun withContext(context: Context):Builder{
            // Each with* method stores its argument and returns the same Builder so calls chain; a
            // repeated call overwrites the earlier value.
            this.context = context
            return this
        }
        fun withAdRec(adRec: ADRec25):Builder{
            this.adRec = adRec
            return this
        }
        fun withCommonLayout(commonLayout: ViewGroup):Builder{
            this.commonLayout = commonLayout
            return this
        }
        fun withGdtLayout(gdtLayout: ViewGroup):Builder{
            this.gdtLayout = gdtLayout
            return this
        }
        fun withListener(listener: AdAllListener):Builder{
            this.listener = listener
            return this
        }
        fun withSupportTypes(supportTypes: Array<String>):Builder{
            this.supportTypes = supportTypes
            return this
        }
        fun withTitleView(titleView: TextView):Builder{
            this.titleView = titleView
            return this
        }
        fun withActionView(actionView: TextView):Builder{
            this.actionView = actionView
            return this
        }
        fun withImageView(imageView: ImageView):Builder{
            this.imageView = imageView
            return this
        }
        fun withOffsetX(offsetX: Float):Builder{
            this.offsetX = offsetX
            return this
        }
        fun withOffsetY(offsetY: Float):Builder{
            this.offsetY = offsetY
            return this
        }

        /**
         * build() makes the ad request at once through applyBuilder and returns the shared
         * AdAllHelper object rather than a new instance.
         */
        fun build():AdAllHelper{
            return applyBuilder(this)
        }
    }

}
