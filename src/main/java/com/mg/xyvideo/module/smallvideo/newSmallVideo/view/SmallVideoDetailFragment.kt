package com.mg.xyvideo.module.smallvideo.newSmallVideo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment

/**
 * The small-video tab's full-screen page, for the A/B group that gets it.
 */
class SmallVideoDetailFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_tab_page, container, false).apply {
            findViewById<TextView>(R.id.tv_page_title).setText(R.string.tab_small_video)
        }
}
