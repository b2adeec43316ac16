/*
 * Shows a reward-style popup whose texts, button and looping Lottie animation depend on the
 * dialog_type of an AdDialogBean, and may load a native ad into it. The bean and listeners are set
 * before the dialog is shown; initViews builds the visible parts from the bean, then
 * onViewShownLoadAd may call loadAdvert. loadAdvert fetches an ad list, bindAdItem sizes the
 * container and checks the gold and daily-limit rules, and showAd hands the ad to AdAllHelper,
 * whose callbacks toggle container visibility. A JSON show log stored in preferences is shared by
 * isWithinShowLimit, which reads it, and onAdShown, which increments and saves it.
 */
package com.mg.xyvideo.module.task.view.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.erongdu.wireless.network.entity.HttpResult
import com.google.gson.Gson
import com.mg.global.ADName
import com.mg.xyvideo.R
import com.mg.xyvideo.adviewmodel.bean.InserAdShowLogBean
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.databinding.DialogAdBinding
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.task.data.AdDialogBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.sputils.JBDSharePreferenceUtil
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.UIUtils
import com.mg.xyvideo.utils.dp2px
import com.mg.xyvideo.views.dialog.editDialog.BaseDialog
import com.qq.e.ads.nativ.NativeUnifiedADData

import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdDialog : BaseDialog<DialogAdBinding>() {


    /**
     * Callbacks to the host: onCloseClick runs after the dialog has been dismissed by the close
     * icon, and onActionClick runs after the optional View.OnClickListener has handled the action
     * button.
     */
    interface IAdDialog {
        fun onCloseClick()
        fun onActionClick()
    }

    private var adDialogListener: IAdDialog? = null

    fun setAdDialogListener(iADDialog: IAdDialog?) {
        this.adDialogListener = iADDialog
    }

    fun getAdDialogListener(): IAdDialog? {
        return adDialogListener
    }


    /**
     * Besides returning the layout, this turns off outside-touch cancelling every time the layout
     * id is requested.
     */
    override fun getLayoutId():Int {
        setOutCancel(false)
        return R.layout.dialog_ad
    }

    private var clickListener: View.OnClickListener? = null

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    fun getClickListener(): View.OnClickListener? {
        return clickListener
    }

    /**
     * Same effect as setClickListener, but it only accepts a non-null listener.
     */
    fun updateClickListener( click: View.OnClickListener) {
        this.clickListener = click
    }

    /**
     * Set only by loadAdSuccessWithNativeUnifiedADData; onResume resumes it and onDestroy destroys
     * it.
     */
    private var nativeAdData: NativeUnifiedADData? = null


    /**
     * The title, coin and button views start hidden and are revealed only from adDialogBean, so a
     * null bean leaves all four hidden and shows no animation.
     */
    override fun initViews() {

        dataBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is dismissed before the listener is told, so the listener sees an
                // already closing dialog.
                dismissDialog()
                getAdDialogListener()?.onCloseClick()
            }
        })

        dataBinding.tvClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getClickListener()?.onClick(v)
                getAdDialogListener()?.onActionClick()
            }
        })

        dataBinding.tvWithTitle.visibility = View.GONE
        dataBinding.tvCoinTitle.visibility = View.GONE
        dataBinding.tvCoinNum.visibility = View.GONE
        dataBinding.tvClick.visibility = View.GONE




        // adDialogBean must be set before the view is created, otherwise none of this runs.
        adDialogBean?.let {
            showLottieAnimation(it.dialog_type)
            if (!TextUtils.isEmpty(it.btnName)) {
                dataBinding.tvClick.setText(it.btnName)
                dataBinding.tvClick.visibility = View.VISIBLE
            }
            // The coin title text is set for every type but is visible only for types 1 and 2.
            dataBinding.tvCoinTitle.text = it.titleName
            // Types 1 and 2 get identical text handling; type 3 shows the separate title view;
            // type 4 and unknown types only get the animation and the optional button.
            when (it.dialog_type) {
                1 -> {
                    dataBinding.tvCoinTitle.visibility = View.VISIBLE
                    dataBinding.tvCoinNum.visibility = View.VISIBLE
                    dataBinding.tvCoinNum.text = it.coinName
                }
                2 -> {
                    dataBinding.tvCoinTitle.visibility = View.VISIBLE
                    dataBinding.tvCoinNum.visibility = View.VISIBLE
                    dataBinding.tvCoinNum.text = it.coinName
                }
                3 -> {
                    dataBinding.tvWithTitle.visibility = View.VISIBLE
                    dataBinding.tvWithTitle.text = it.titleName
                    // Without a button the title gets extra spacing: 15dp above and 30dp below,
                    // converted to pixels by dp2px.
                    if (dataBinding.tvClick.visibility == View.GONE) {
                        var params = dataBinding.tvWithTitle.getLayoutParams() as LinearLayout.LayoutParams
                        params.topMargin = 15.dp2px()
                        params.bottomMargin = params.topMargin * 2
                        dataBinding.tvWithTitle.setLayoutParams(params)
                    }
                }
            }
        }
    }

    /**
     * A null bean skips the load entirely; types 2 and 4 never load an ad, while 1, 3 and any
     * other value do.
     */
    override fun onViewShownLoadAd() {
        adDialogBean?.let {
            when (it.dialog_type) {
                2, 4 -> return@let
                else -> loadAdvert()
            }
        }
    }


    /**
     * Removing the old view by its tag keeps repeated calls from stacking animations; an unknown
     * type still removes the old one but adds nothing.
     */
    private fun showLottieAnimation(dialog_type: Int) {
        // 移除之前添加的动画视图
        val child = dataBinding.flAnimContainer.findViewWithTag<View>("tag_haha")
        if (child != null) {
            dataBinding.flAnimContainer.removeView(child)
        }
        val lottieAnimationView = LottieAnimationView(mContext)
        lottieAnimationView.setTag("tag_haha")
        when (dialog_type) {
            1 -> lottieAnimationView.setAnimation("anim/dialog_ad/dialog_gold/data.json")
            2 -> lottieAnimationView.setAnimation("anim/dialog_ad/dialog_login/data.json")
            3 -> lottieAnimationView.setAnimation("anim/dialog_ad/dialog_sign/data.json")
            4 -> {
                lottieAnimationView.setAnimation("anim/dialog_ad/dialog_sign/data.json")
            }
            else -> return
        }
        // Loops until the view is removed.
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE)
        lottieAnimationView.playAnimation()
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index 0 places the animation beneath the container's other children.
        dataBinding.flAnimContainer.addView(lottieAnimationView, 0, lp)

    }

    /**
     * Loads asynchronously; a failed call, a null body or an empty list all leave the ad area
     * hidden.
     */
    private fun loadAdvert() {
        val adPositionService = RDClient.getService(CommonService::class.java)
        adPositionService.advertList(
            ADName.getAdDialogPosition(),
            "2",
            AndroidUtils.getMarketId(mContext),
            AndroidUtils.getDeviceFlag(mContext, true)
        )
            .enqueue(object : Callback<HttpResult<List<ADRec25>>> {
                override fun onResponse(call: Call<HttpResult<List<ADRec25>>>, response: Response<HttpResult<List<ADRec25>>>) {
                    if (response.body() != null) {
                        if (!CollectionUtils.isEmpty(response.body()!!.data)) {
                            // Only the first returned ad is used.
                            bindAdItem(response.body()!!.data, 0)
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResult<List<ADRec25>>>, t: Throwable) {
                }
            })

    }


    /**
     * All three ad containers are hidden until a load or render callback shows one; self-rendered
     * ads go to the dedicated root, all others to commonAdRl. For non-template renders with a
     * 1080px screen at density 3, width is 1080 - 228 = 852 and height 852 * 9 / 16 = 479 after
     * integer division.
     */
    private fun bindAdItem(adRecBeanList: List<ADRec25>, position: Int) {
        val adRec: ADRec25 = adRecBeanList[position]
        val adRender = adRec.render
        val adType = adRec.adType

        dataBinding.detailAdCl.visibility = View.GONE //广告渲染成功才会显示
        dataBinding.commonAdRl.visibility = View.GONE //广告渲染成功才会显示
        dataBinding.gdtNativeUnifiedAdRootFl.visibility = View.GONE //广告渲染成功才会显示
        val nativeAdLayout =
            if ("g_self_render" == adRender) dataBinding.gdtNativeUnifiedAdRootFl else dataBinding.commonAdRl
        val layoutParams = dataBinding.commonAdRl.getLayoutParams()
        if ("k_template_render" == adRender || "c_template_render" == adRender) {
            // 模板渲染 宽度铺满 高度自适应
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        } else {
            // 其他渲染 高度根据宽度的16:9进行设置
            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(76f)
            layoutParams.height = layoutParams.width * 9 / 16
        }
        // The response arrives asynchronously, so the dialog may already be closed (removed) or
        // detached. Going on would reach activity!! and the bindings.
        if (!isAdded()) {
            return
        }
        // 金币值为最大值时直接加载广告, 否则判断金币是否达到广告所需要的金币值
        if (adDialogBean != null && adDialogBean!!.gold == Int.MAX_VALUE) {
            showAd(
                activity!!,
                adRec,
                dataBinding.commonAdRl,
                nativeAdLayout,
                "$adType",
                "$adRender"
            )
        } else {
            // Both rules must pass; if either fails nothing is requested and the containers stay
            // hidden.
            if (isGoldSufficient(adRec)) {
                // 判断该广告是否在有效展示次数内 在才加载广告去展示
                if (isWithinShowLimit(adRec)) {
                    showAd(
                        activity!!,
                        adRec,
                        dataBinding.commonAdRl,
                        nativeAdLayout,
                        "$adType",
                        "$adRender"
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (nativeAdData != null) {
            nativeAdData!!.resume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (nativeAdData != null) {
            nativeAdData!!.destroy()
        }
    }


    /**
     * Drives initViews, onViewShownLoadAd, bindAdItem, isGoldSufficient and onAdShown.
     */
    private var adDialogBean: AdDialogBean? = null

    fun setAdDialogBean(adDialogBean: AdDialogBean?) {
        this.adDialogBean = adDialogBean
    }

    fun getAdDialogBean(): AdDialogBean? {
        return adDialogBean
    }


    /**
     * Persists the show log as JSON; "{}" is what gets parsed when nothing has been stored yet.
     */
    private val insertAdPreference =
        JBDSharePreferenceUtil("INSERTED_TASK_AD_DIALOG_INFO", "{}")


    /**
     * Delegated to the preference, so every read and write goes to storage; isWithinShowLimit only
     * reads it and onAdShown writes it back.
     */
    var insertAdDataJsonBean: String by insertAdPreference


    /**
     * Passed unchanged to AdAllHelper.requestAd.
     */
    private val adChannels: Array<String> = arrayOf(
        "g_native",
        "c_flow",
        "k_flow"
    )


    /**
     * A null or "0" threshold means never sufficient. Otherwise gold must reach the parsed
     * threshold: with "50", gold 30 fails and gold 50 passes. If parsing throws, the threshold
     * stays 0, so any non-negative gold passes.
     */
    private fun isGoldSufficient(adRec25: ADRec25): Boolean {
        return if (adRec25.firstLoadPosition == null || "0" == adRec25.firstLoadPosition) {
            false
        } else {
            var firstLoadPosition = 0
            val position = adRec25.firstLoadPosition
            if (position != null) {
                try {
                    firstLoadPosition = position.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            var currentGold = 0
            if (adDialogBean != null) {
                currentGold = adDialogBean?.gold!!
            }
            currentGold >= firstLoadPosition
        }
    }

    /**
     * Any exception, such as unparsable JSON, yields false. A null or zero maxShowNum also yields
     * false. With maxShowNum 3, two shows today pass and three fail.
     */
    private fun isWithinShowLimit(adRec25: ADRec25): Boolean {
        val gson = Gson()
        try {
            val insertTaskAdDialogShowLog = gson.fromJson<InserAdShowLogBean>(
                insertAdDataJsonBean,
                InserAdShowLogBean::class.java
            )
            // On a new day the count is treated as zero only in memory; nothing is saved here.
            if (insertTaskAdDialogShowLog.todayDate != SimpleDateFormat("yyMMdd").format(Date())) {
                insertTaskAdDialogShowLog.todayDate =
                    SimpleDateFormat("yyMMdd").format(
                        Date()
                    )
                insertTaskAdDialogShowLog.alreadyShowTimes = 0
            }
            return if (adRec25.maxShowNum != null && adRec25.maxShowNum != 0) insertTaskAdDialogShowLog.alreadyShowTimes < (adRec25.maxShowNum ?: 0) else false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The template container is always commonAdRl, while the self-render container was chosen in
     * bindAdItem.
     */
    private fun showAd(
        context: Context,
        adRec25: ADRec25,
        templateNativeAdContainer: ViewGroup,
        selfRenderNativeAdContainer: ViewGroup,
        adType: String,
        adRender: String
    ) {
        AdAllHelper.requestAd(
            context, adRec25, templateNativeAdContainer, selfRenderNativeAdContainer,
            object : AdAllListener {
                // Here adType is the showAd argument, because this callback has no parameter that
                // shadows it.
                override fun loadAdSuccess() {
                    //接口请求广告成功
                    dataBinding.detailAdCl.visibility = View.VISIBLE
                    if ("c_flow" == adType || "k_flow" == adType) {
                        dataBinding.commonAdRl.setVisibility(View.VISIBLE)
                    }
                }

                override fun loadAdSuccessWithNativeUnifiedADData(
                    unifiedADData: NativeUnifiedADData,
                    adType: String
                ) {
                    // Kept so the dialog's lifecycle callbacks can resume and destroy it.
                    this@AdDialog.nativeAdData = unifiedADData
                    //接口请求广告成功
                    dataBinding.detailAdCl.visibility = View.VISIBLE
                    dataBinding.gdtNativeUnifiedAdRootFl.visibility = View.VISIBLE
                }

                // Counts shows only when the gold bypass is not active, matching the check in
                // bindAdItem. A log from an earlier day, for example with three shows, is reset to
                // today with 0 and then saved as 1.
                override fun onAdShown() {
                    LogUtils.e("  adDialog.adShow####################")
                    if (getAdDialogBean() == null || getAdDialogBean()!!.gold != Int.MAX_VALUE) {
                        try {
                            val gson = Gson()
                            // 每次展示广告都记录展示次数

                            val insertTaskAdDialogShowLog = gson.fromJson<InserAdShowLogBean>(
                                insertAdDataJsonBean,
                                InserAdShowLogBean::class.java
                            )
                            if (insertTaskAdDialogShowLog.todayDate != SimpleDateFormat(
                                    "yyMMdd"
                                ).format(Date())
                            ) {
                                insertTaskAdDialogShowLog.todayDate =
                                    SimpleDateFormat("yyMMdd").format(
                                        Date()
                                    )
                                insertTaskAdDialogShowLog.alreadyShowTimes = 0
                            }
                            insertTaskAdDialogShowLog.alreadyShowTimes = insertTaskAdDialogShowLog.alreadyShowTimes + 1
                            insertAdDataJsonBean =
                                Gson().toJson(
                                    insertTaskAdDialogShowLog
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Only clears commonAdRl; detailAdCl keeps whatever visibility it already had.
                override fun loadAdFail(errorMsg: String, adType: String) {
                    dataBinding.commonAdRl.removeAllViews()
                }

                // Uses the callback's adType but the outer adRender; "k_flow" is not handled here,
                // so its container only becomes visible through loadAdSuccess.
                override fun renderAdSuccess(adType: String) {
                    // 渲染广告成功再显示广告位
                    dataBinding.detailAdCl.visibility = View.VISIBLE
                    if ("c_flow" == adType) {
                        dataBinding.commonAdRl.visibility = View.VISIBLE
                    } else if ("g_native" == adType) {
                        if ("g_template_render" == adRender) {
                            dataBinding.commonAdRl.visibility = View.VISIBLE
                        } else if ("g_self_render" == adRender) {
                            dataBinding.gdtNativeUnifiedAdRootFl.visibility = View.VISIBLE
                        }
                    }
                }

                override fun renderAdFail(errorMsg: String, adType: String) {
                    dataBinding.commonAdRl.removeAllViews()
                }

                // Hiding the outer container hides whichever inner container was showing.
                override fun dislike() {
                    // 不喜欢时隐藏广告位
                    dataBinding.detailAdCl.visibility = View.GONE
                }
            }, adChannels,
            null, null, null, UIUtils.getScreenWidthDp(getContext()), 0f
        )
    }

    /**
     * Created lazily on the first lookup and emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A cached view is returned when present. If the fragment has no view, null is returned and
     * nothing is cached.
     */
    fun findCachedView(id: Int): View? {
        var viewCache: HashMap<Int, View?>? = viewCache
        if (viewCache == null) {
            viewCache = HashMap()
            this.viewCache = viewCache
        }

        var view: View? = viewCache.get(id)
        if (view == null) {
            view = getView() ?: return null
            view = view.findViewById(id)
            // A null lookup result is stored, but get still returns null for it, so the next call
            // searches the view again.
            viewCache.put(id, view)
        }
        return view
    }


    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Clearing the cache stops views from a destroyed hierarchy being returned after the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


}
