/*
 * Reads the video and its row position from the arguments. It labels the like and collect rows by
 * the video's current state and gives each row one click handler. The labels offer the opposite of
 * the state: a love of "1" shows the unlike-praise text. The listener is a plain field, so with
 * none set, taps only close the menu.
 */
package com.mg.xyvideo.views.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mg.xyvideo.R
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * The "more" menu of a video row: like, collect, not interested, report, cancel. Each choice closes
 * the menu and tells the listener, with the video and its row position.
 */
class VideoMoreDialog : DialogFragment() {
    /**
     * Not kept in the arguments, so a dialog rebuilt by the fragment manager has no listener.
     */
    private var listener: TypeClickListener? = null

    interface TypeClickListener {
        fun onUnlike(videoBean: VideoBean, position: Int)
        fun onReport(videoBean: VideoBean, position: Int)
        fun onCancel()
        fun onLike(videoBean: VideoBean, position: Int)
        fun onCollect(videoBean: VideoBean, position: Int)
    }

    fun setTypeClickListener(listener: TypeClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_video_more, container, false)
        // newInstance always stores the bean, so the cast holds for menus made through it.
        val bean = requireArguments().getSerializable(ARG_BEAN) as VideoBean
        val position = requireArguments().getInt(ARG_POSITION)
        // Only "1" counts as liked; any other value, null included, shows the praise text, and the
        // literal-first comparison keeps a null from throwing.
        view.findViewById<TextView>(R.id.tv_like).setText(if ("1" == bean.love) R.string.video_more_unlike_praise else R.string.video_more_praise)
        view.findViewById<TextView>(R.id.tv_collect).setText(if ("1" == bean.collection) R.string.video_more_uncollect else R.string.video_more_collect)
        // Local helper that closes the menu before running the action, so a listener that opens
        // another dialog does so after this one is gone.
        fun choice(id: Int, action: () -> Unit) = view.findViewById<View>(id).setOnClickListener {
            dismissAllowingStateLoss()
            action()
        }
        choice(R.id.tv_like) { listener?.onLike(bean, position) }
        choice(R.id.tv_collect) { listener?.onCollect(bean, position) }
        choice(R.id.tv_unlike) { listener?.onUnlike(bean, position) }
        choice(R.id.tv_report) { listener?.onReport(bean, position) }
        // Cancel passes neither the video nor the position.
        choice(R.id.tv_cancel) { listener?.onCancel() }
        return view
    }

    companion object {
        private const val ARG_BEAN = "bean"
        private const val ARG_POSITION = "position"

        /** source, pageIndex, from and lock say where the menu was opened; kept with the menu. */
        @JvmStatic
        fun newInstance(bean: VideoBean, position: Int, source: Int, pageIndex: Int, from: String, lock: Boolean) =
            VideoMoreDialog().apply {
                // ARG_BEAN and ARG_POSITION are read in onCreateView. The four literal keys are
                // only stored.
                arguments = Bundle().apply {
                    putSerializable(ARG_BEAN, bean)
                    putInt(ARG_POSITION, position)
                    putInt("source", source)
                    putInt("pageIndex", pageIndex)
                    putString("from", from)
                    putBoolean("lock", lock)
                }
            }
    }
}
