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
import com.mg.xyvideo.R
import com.mg.xyvideo.databinding.DialogAdBinding
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.task.data.AdDialogBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.sputils.JBDSharePreferenceUtil
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.dp2px
import com.mg.xyvideo.views.dialog.editDialog.BaseDialog

import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdDialog : BaseDialog<DialogAdBinding>() {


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

    fun updateClickListener( click: View.OnClickListener) {
        this.clickListener = click
    }



    override fun initViews() {

        dataBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Dismiss first, then notify, so the listener sees a closed dialog.
                dismissDialog()
                getAdDialogListener()?.onCloseClick()
            }
        })

        dataBinding.tvClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The plain click listener runs before the IAdDialog callback.
                getClickListener()?.onClick(v)
                getAdDialogListener()?.onActionClick()
            }
        })

        // Everything optional starts hidden, and the bean's type below decides what is shown
        // again. A null bean leaves all of it hidden.
        dataBinding.tvWithTitle.visibility = View.GONE
        dataBinding.tvCoinTitle.visibility = View.GONE
        dataBinding.tvCoinNum.visibility = View.GONE
        dataBinding.tvClick.visibility = View.GONE




        adDialogBean?.let {
            showLottieAnimation(it.dialog_type)
            if (!TextUtils.isEmpty(it.btnName)) {
                dataBinding.tvClick.setText(it.btnName)
                dataBinding.tvClick.visibility = View.VISIBLE
            }
            dataBinding.tvCoinTitle.text = it.titleName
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
                    // With no action button, the title gets a 15dp top and 30dp bottom margin to
                    // fill the space the button would take.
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

    override fun onViewShownLoadAd() {
        adDialogBean?.let {
            when (it.dialog_type) {
                // Types 2 and 4 never request an ad; every other type, including ones with no
                // animation, does.
                2, 4 -> return@let
            }
        }
    }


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
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE)
        lottieAnimationView.playAnimation()
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index 0 places the animation behind the container's other children.
        dataBinding.flAnimContainer.addView(lottieAnimationView, 0, lp)

    }




    private var adDialogBean: AdDialogBean? = null

    fun setAdDialogBean(adDialogBean: AdDialogBean?) {
        this.adDialogBean = adDialogBean
    }

    fun getAdDialogBean(): AdDialogBean? {
        return adDialogBean
    }


    /**
     * The "{}" default makes the first parse yield an empty log instead of failing. Its date then
     * differs from today, so the count starts at zero.
     */
    private val insertAdPreference =
        JBDSharePreferenceUtil("INSERTED_TASK_AD_DIALOG_INFO", "{}")


    var insertAdDataJsonBean: String by insertAdPreference


    /**
     * Channels passed to AdAllHelper.requestAd for this dialog.
     */
    private val adChannels: Array<String> = arrayOf(
        "g_native",
        "c_flow",
        "k_flow"
    )



    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        var viewCache: HashMap<Int, View?>? = viewCache
        // The map is created lazily on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
            this.viewCache = viewCache
        }

        var view: View? = viewCache.get(id)
        if (view == null) {
            // Before the view exists nothing is cached, so a later call can still find the view.
            view = getView() ?: return null
            view = view.findViewById(id)
            // A null result is stored too, but get() returns null for it, so the next call
            // searches again.
            viewCache.put(id, view)
        }
        return view
    }


    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy; keeping them would return stale
        // views after the view is recreated.
        clearViewCache()
    }


}
