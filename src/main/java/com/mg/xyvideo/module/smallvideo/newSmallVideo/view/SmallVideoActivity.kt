/*
 * Plays one video taken from the intent. onCreate reads the VideoBean under KEY_VIDEO, shows its
 * title, sets up the SmallVideoPlayer with its address and position, and starts it at once. start
 * builds the intent and puts in only the bean and the position.
 */
package com.mg.xyvideo.module.smallvideo.newSmallVideo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import cn.jzvd.Jzvd
import com.mg.video.SmallVideoPlayer
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * The small-video page: the video playing in a SmallVideoPlayer, with its title.
 */
class SmallVideoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page reuses the list row's layout, which gives it the same tv_title and player
        // views.
        setContentView(R.layout.item_small_video)
        // The page needs a VideoBean under KEY_VIDEO, and the cast throws without one.
        val bean = intent.getSerializableExtra(KEY_VIDEO) as VideoBean
        findViewById<TextView>(R.id.tv_title).text = bean.title
        findViewById<SmallVideoPlayer>(R.id.player).apply {
            setUp(bean.bsyUrl.orEmpty(), bean.title, Jzvd.SCREEN_NORMAL)
            videoBean = bean
            // -1 stands in when no position was passed.
            mPos = intent.getIntExtra(KEY_POSITION, -1)
            startVideo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.G()
    }

    companion object {
        const val KEY_VIDEO = "video"
        private const val KEY_POSITION = "position"

        /** Opens [bean]; a push passes itself as alone, its video id, source "16" and place 0. */
        @JvmStatic
        fun start(context: Context, bean: VideoBean, single: Boolean, videoId: String, source: String, position: Int) {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service,
            // start the page.
            context.startActivity(
                Intent(context, SmallVideoActivity::class.java).putExtra(KEY_VIDEO, bean)
                    .putExtra(KEY_POSITION, position).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
