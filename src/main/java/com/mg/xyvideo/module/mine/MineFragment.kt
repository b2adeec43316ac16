package com.mg.xyvideo.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment

/**
 * The "mine" tab's page.
 */
class MineFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_tab_page, container, false).apply {
            findViewById<TextView>(R.id.tv_page_title).setText(R.string.tab_mine)
        }
}
