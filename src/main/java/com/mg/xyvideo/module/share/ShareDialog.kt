package com.mg.xyvideo.module.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.erongdu.wireless.tools.utils.ContextUtils
import com.mg.xyvideo.R
import com.mg.xyvideo.databinding.DialogShareBinding
import com.mg.xyvideo.event.PostShareVideoList
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.share.dataModel.ShareInfo
import loan.dialog.CommonDialog
import org.greenrobot.eventbus.EventBus

/**
 * The share sheet of a video: the platform chosen is posted as a [PostShareVideoList] (the main
 * screen shares it). Weibo and SMS have no share path and stay hidden.
 */
class ShareDialog : CommonDialog() {
    private var shareInfo: ShareInfo? = null
    private var videoBean: VideoBean? = null
    private var source = ""

    /** Runs when a platform is chosen (the feed counts the share). */
    var onShare: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireActivity(), R.style.dialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: DialogShareBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_share, container, false)
        val info = shareInfo
        val bean = videoBean
        // Only show() sets the video; one the system recreates closes itself.
        if (info == null || bean == null) {
            dismissAllowingStateLoss()
            return binding.root
        }
        fun choose(view: View, platform: String) = view.setOnClickListener {
            EventBus.getDefault().post(PostShareVideoList(platform, info, null, bean, source))
            onShare?.invoke()
            cancel()
        }
        choose(binding.ivWx, "wechat")
        choose(binding.ivGround, "moment")
        choose(binding.ivQq, "qq")
        choose(binding.ivQqSpace, "zone")
        binding.ivWeibo.visibility = View.GONE
        binding.ivSms.visibility = View.GONE
        binding.tvCancel.setOnClickListener { cancel() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        /** Opens the sheet for sharing [videoBean] with [shareInfo] from [source]. */
        @JvmStatic
        fun show(activity: FragmentActivity, shareInfo: ShareInfo, videoBean: VideoBean, source: String): ShareDialog {
            val dialog = ShareDialog()
            dialog.shareInfo = shareInfo
            dialog.videoBean = videoBean
            dialog.source = source
            if (ContextUtils.isActivityAlive(activity)) {
                dialog.show(activity.supportFragmentManager, "ShareDialog")
            }
            return dialog
        }
    }
}
