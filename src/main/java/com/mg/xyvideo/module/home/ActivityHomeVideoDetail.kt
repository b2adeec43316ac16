/*
 * Plays one video on its detail screen. An opener puts the VideoBean, a start position, a source
 * and a row index into the intent, and onCreate reads them back to show the title and formatted
 * watch count and start the player. Every start variant builds its intent through the private
 * intent helper, so the four shared extras always use the same keys. The variants differ in flags,
 * in the position and index they pass, in the catId, toComment and from extras, and in whether a
 * shared-element transition runs.
 */
package com.mg.xyvideo.module.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import cn.jzvd.Jzvd
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.utils.binding.StringUtils
import com.mg.xyvideo.views.player.VideoHomePlayer

/**
 * A video's detail page, as far as its openers call it: the video plays on from the position it
 * was opened at, under its title and counts.
 */
class ActivityHomeVideoDetail : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_video_detail)
        // The non-null cast fails if the extra is absent, so every opener must pass a VideoBean.
        val bean = intent.getSerializableExtra(EXTRA_VIDEO) as VideoBean
        findViewById<TextView>(R.id.tv_title).text = bean.title
        findViewById<TextView>(R.id.tv_look_num).text = StringUtils.formatNum(bean.watchCount)
        val player = findViewById<VideoHomePlayer>(R.id.player)
        // An absent index reads as -1, the same value the three-argument start passes.
        player.setVideoBean(bean, intent.getIntExtra(EXTRA_INDEX, -1))
        // A null bsyUrl becomes an empty string before the proxy turns it into the URL the player
        // uses.
        player.setUp(MyApplication.getProxy(this).getProxyUrl(bean.bsyUrl ?: ""), bean.title, Jzvd.SCREEN_NORMAL)
        // An absent position reads as 0, as the two context-based start variants pass.
        player.setDuration(intent.getLongExtra(EXTRA_POSITION, 0))
        player.startPlay()
    }

    companion object {
        const val EXTRA_VIDEO = "video"
        const val EXTRA_POSITION = "position"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_INDEX = "index"

        private fun intent(context: Context, bean: VideoBean, position: Long, source: String, index: Int) =
            Intent(context, ActivityHomeVideoDetail::class.java)
                .putExtra(EXTRA_VIDEO, bean)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_INDEX, index)

        /** From a feed row: [position] is where the row's player was, [source] the opener's code. */
        @JvmStatic
        fun start(activity: FragmentActivity?, bean: VideoBean, cat: VideoCatBean?, toComment: Boolean, position: Long,
                  source: String, from: String, index: Int) {
            activity ?: return
            activity.startActivity(intent(activity, bean, position, source, index).putExtra("catId", cat?.id ?: 0)
                .putExtra("toComment", toComment).putExtra("from", from))
        }

        /** As [start], with the row's player carried over to the page. */
        @JvmStatic
        fun startWithPlayer(activity: FragmentActivity?, player: VideoHomePlayer, bean: VideoBean, cat: VideoCatBean?,
                            toComment: Boolean, position: Long, source: String, from: String, index: Int) {
            activity ?: return
            // The row's player is the shared element under the name "player", so the page's player
            // view needs that transition name for the animation to join them.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, player, "player")
            activity.startActivity(intent(activity, bean, position, source, index).putExtra("catId", cat?.id ?: 0)
                .putExtra("toComment", toComment).putExtra("from", from), options.toBundle())
        }

        @JvmStatic
        fun start(context: Context, bean: VideoBean, source: String) =
            context.startActivity(intent(context, bean, 0, source, -1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

        @JvmStatic
        fun start(context: Context, bean: VideoBean, source: String, toComment: Boolean, from: String, index: Int) =
            context.startActivity(intent(context, bean, 0, source, index).putExtra("toComment", toComment).putExtra("from", from))
    }
}
