package com.mg.xyvideo.module.smallvideo.newSmallVideo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.home.VideoDetailView
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * The small-video page: the video with its title.
 */
class SmallVideoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VideoDetailView(this, intent.getSerializableExtra(KEY_VIDEO) as VideoBean))
    }

    companion object {
        const val KEY_VIDEO = "video"

        /** Opens [bean]; a push passes itself as alone, its video id, source "16" and place 0. */
        @JvmStatic
        fun start(context: Context, bean: VideoBean, single: Boolean, videoId: String, source: String, position: Int) {
            context.startActivity(
                Intent(context, SmallVideoActivity::class.java).putExtra(KEY_VIDEO, bean).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
