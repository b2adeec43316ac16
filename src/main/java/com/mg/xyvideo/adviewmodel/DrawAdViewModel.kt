/*
 * Fills two ad slots, one between a list and its comments and one in an exit dialog, from the
 * ADRec25 at adIndex in a list. Each method first hides or shows the slot's views, picks a
 * container by the record's render mode and calls AdAllHelper.requestAd. Its listener then reveals
 * views as load and render callbacks arrive, using the record's render value and either the
 * record's adType or the adType the callback passes. Failures empty commonAdRl, and a dislike
 * hides detailAdCl.
 */
package com.mg.xyvideo.adviewmodel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.databinding.DialogExitBinding
import com.mg.xyvideo.databinding.ItemLayoutAdBinding
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.utils.UIUtils
import com.qq.e.ads.nativ.NativeUnifiedADData

class DrawAdViewModel {

    /**
     * Passed as the supported-type list to both requestAd calls; the same strings are the adType
     * values the callbacks compare against.
     */
    private val AD_SUPPORT_TYPE = arrayOf(
        "g_native",
        "c_flow",
        "k_flow"
    )

    fun showAdBetweenListAndComment(
        context: Context,
        binding: ItemLayoutAdBinding,
        adList: List<ADRec25?>,
        adIndex: Int
    ) {

        // adIndex must be in range and the entry non-null, or this throws before any view is
        // touched.
        val adRec25 = adList[adIndex]!!
        val render = adRec25.render
        val adType = adRec25.adType

        // All three start hidden, so a reused binding shows nothing until a success callback turns
        // on the matching view.
        binding.detailAdCl.visibility = View.GONE
        binding.commonAdRl.visibility = View.GONE
        binding.gdtNativeUnifiedAdRootFl.visibility = View.GONE

        // Only "g_self_render" goes into the unified root; every other render, including unknown
        // ones, goes into commonAdRl.
        val adContainer =
            if (render == "g_self_render") binding.gdtNativeUnifiedAdRootFl else binding.commonAdRl
        // Only commonAdRl is sized here, even when the ad goes into the unified root.
        val params = binding.commonAdRl.layoutParams
        if (render == "k_template_render" || render == "c_template_render") {
            // Template renders size themselves.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // For example, a 1080 px screen at density 3 gives 1080 - 60 = 1020 px wide and 1020 *
            // 9 / 16 = 573 px high, with integer division dropping the fraction.
            params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)
            params.height = params.width * 9 / 16
        }

        AdAllHelper.requestAd(
            context, adRec25, binding.commonAdRl, adContainer, object : AdAllListener {
                // For "k_flow", a tap on adClickView is forwarded as a click on commonAdRl.
                override fun onAdMessage(adType: String?) {
                    when (adType) {
                        "k_flow" -> {
                            binding.adClickView.setOnClickListener {
                                binding.commonAdRl.performClick()
                            }
                        }
                    }
                }

                override fun onAdViewsReady(adViews: ArrayList<View>?) {
                    // Adds the overlay to the view list the helper supplies.
                    adViews?.add(binding.adClickView)
                }

                override fun loadAdSuccessWithNativeUnifiedADData(
                    unifiedADData: NativeUnifiedADData, adType: String
                ) {
                    binding.detailAdCl.visibility = View.VISIBLE
                    binding.gdtNativeUnifiedAdRootFl.visibility = View.VISIBLE
                }

                // Checks the record's adType captured above, since this callback has no parameter:
                // flow types show at load, while "g_native" waits for renderAdSuccess.
                override fun loadAdSuccess() {
                    binding.detailAdCl.visibility = View.VISIBLE
                    if (adType == "c_flow" || adType == "k_flow") {
                        binding.commonAdRl.visibility = View.VISIBLE
                    }
                }

                override fun loadAdFail(errorMsg: String, adType: String) {
                    binding.commonAdRl.removeAllViews()
                }

                // Here adType is the callback's own parameter, which shadows the record's, while
                // render is still the record's. Any other type shows only detailAdCl.
                override fun renderAdSuccess(adType: String) {
                    binding.detailAdCl.visibility = View.VISIBLE
                    if (adType == "c_flow") {
                        binding.commonAdRl.visibility = View.VISIBLE
                    } else if (adType == "g_native") {
                        if (render == "g_template_render") {
                            binding.commonAdRl.visibility = View.VISIBLE
                        } else if (render == "g_self_render") {
                            binding.gdtNativeUnifiedAdRootFl.visibility = View.VISIBLE
                        }
                    }
                }

                override fun renderAdFail(errorMsg: String, adType: String) {
                    binding.commonAdRl.removeAllViews()
                }

                // Only the outer container is hidden; the inner views keep whatever visibility
                // they had.
                override fun dislike() {
                    binding.detailAdCl.visibility = View.GONE
                }

            },
            AD_SUPPORT_TYPE,
            binding.adClickView, null, null, UIUtils.getAdWidth(context),0f
        )
    }

    /**
     * Same preconditions on adList and adIndex as showAdBetweenListAndComment; views are shown up
     * front instead of all starting hidden.
     */
    fun showExitAd(context: Context, binding: DialogExitBinding, adList: List<ADRec25?>, adIndex: Int) {
        val adRec25 = adList[adIndex]!!
        val render = adRec25.render
        val adType = adRec25.adType

        // INVISIBLE keeps commonAdRl's layout space while the ad loads; the unified root is set
        // again just below.
        binding.commonAdRl.visibility = View.INVISIBLE
        binding.gdtNativeUnifiedAdRootFl.visibility = View.INVISIBLE

        val adContainer =
            if (render == "g_self_render") binding.gdtNativeUnifiedAdRootFl else binding.commonAdRl
        // Self render shows the unified root at once and hides detailAdCl and exitDialogAdRootFl;
        // every other render shows those two and hides the unified root.
        if (adRec25.render == "g_self_render") {
            binding.detailAdCl.visibility = View.GONE
            binding.gdtNativeUnifiedAdRootFl.visibility = View.VISIBLE
            binding.exitDialogAdRootFl.visibility = View.GONE
        } else {
            binding.detailAdCl.visibility = View.VISIBLE
            binding.gdtNativeUnifiedAdRootFl.visibility = View.GONE
            binding.exitDialogAdRootFl.visibility = View.VISIBLE
        }
        // The "look" text view comes from whichever layout this render uses, so the self-render
        // one must exist inside the unified root.
        val lookView: TextView =  if (adRec25.render == "g_self_render") {
            binding.gdtNativeUnifiedAdRootFl.findViewById(R.id.tv_gdt_look)
        } else {
            binding.tvLook
        }

        AdAllHelper.requestAd(context, adRec25, binding.commonAdRl, adContainer, object : AdAllListener {
            override fun onAdMessage(adType: String?) {
                when (adType) {
                    "k_flow" -> {
                    }
                    else -> {
                    }
                }
            }

            // Adds the same "look" view chosen as lookView, looked up again for self render.
            override fun onAdViewsReady(adViews: ArrayList<View>?) {
                if (adRec25.render == "g_self_render") {
                    adViews?.add(binding.gdtNativeUnifiedAdRootFl.findViewById(R.id.tv_gdt_look))
                } else {
                    adViews?.add(binding.tvLook)
                }
            }

            override fun loadAdSuccessWithNativeUnifiedADData(
                unifiedADData: NativeUnifiedADData,
                adType: String
            ) {

                binding.detailAdCl.visibility = View.VISIBLE
                binding.gdtNativeUnifiedAdRootFl.visibility = View.VISIBLE
            }

            override fun loadAdSuccess() {
                binding.detailAdCl.visibility = View.VISIBLE
                if (adType == "c_flow" || adType == "k_flow") {
                    binding.commonAdRl.visibility = View.VISIBLE
                }
            }

            // Only commonAdRl is emptied; detailAdCl keeps the visibility set before the request.
            override fun loadAdFail(errorMsg: String, adType: String) {

                binding.commonAdRl.removeAllViews()
            }

            override fun renderAdSuccess(adType: String) {
                binding.detailAdCl.visibility = View.VISIBLE
                if (adType == "c_flow") {
                    binding.commonAdRl.visibility = View.VISIBLE
                } else if (adType == "g_native") {
                    if (render == "g_template_render") {
                        binding.commonAdRl.visibility = View.VISIBLE
                    } else if (render == "g_self_render") {
                        binding.gdtNativeUnifiedAdRootFl.visibility = View.VISIBLE
                    }
                }
            }

            override fun renderAdFail(errorMsg: String, adType: String) {
                binding.commonAdRl.removeAllViews()
            }

            override fun dislike() {
                binding.detailAdCl.visibility = View.GONE
            }
        }, AD_SUPPORT_TYPE, null, lookView, null, UIUtils.getAdWidth(context),0f)
    }
}
