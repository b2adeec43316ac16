/*
 * Inflates dialog_video_more_two and wires three rows. Not interested and report each close the
 * menu and then pass the video and position to the listener. Cancel only closes the menu, so the
 * listener interface has no cancel method.
 */
package com.mg.xyvideo.views.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.mg.xyvideo.R
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * The "more" menu of an ad row: not interested or report.
 */
class VideoMoreDialogTwo : DialogFragment() {
    /**
     * A plain field that is not saved in the arguments. With none set, the rows only close the
     * menu.
     */
    private var listener: TypeClickListener? = null

    interface TypeClickListener {
        fun onUnlike(videoBean: VideoBean, position: Int)
        fun onReport(videoBean: VideoBean, position: Int)
    }

    fun setTypeClickListener(listener: TypeClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_video_more_two, container, false)
        // These literal keys must match the ones written in newInstance.
        val bean = requireArguments().getSerializable("bean") as VideoBean
        val position = requireArguments().getInt("position")
        view.findViewById<View>(R.id.tv_unlike).setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onUnlike(bean, position)
        }
        view.findViewById<View>(R.id.tv_report).setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onReport(bean, position)
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(bean: VideoBean?, position: Int) = VideoMoreDialogTwo().apply {
            arguments = Bundle().apply {
                putSerializable("bean", bean)
                putInt("position", position)
            }
        }
    }
}
