package com.mg.xyvideo.module.home

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * A video's title above the video, playing from its start.
 */
class VideoDetailView(context: Context, bean: VideoBean) : LinearLayout(context) {
    val title = TextView(context)
    val video = VideoView(context)

    init {
        orientation = VERTICAL
        title.text = bean.title
        title.textSize = 17f
        title.setPadding(36, 30, 36, 30)
        addView(title)
        addView(video, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        video.setVideoPath(bean.bsyUrl)
        video.start()
    }
}
