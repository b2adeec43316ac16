package com.mg.xyvideo.module.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * The detail page of a video: its title above the playing video.
 */
class ActivityHomeVideoDetail : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VideoDetailView(this, intent.getSerializableExtra(KEY_VIDEO) as VideoBean))
    }

    companion object {
        const val KEY_VIDEO = "video"

        /** Opens [bean]'s page; [source] tells where from ("16" a push). */
        @JvmStatic
        fun start(context: Context, bean: VideoBean, source: String) {
            context.startActivity(
                Intent(context, ActivityHomeVideoDetail::class.java).putExtra(KEY_VIDEO, bean).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
