package com.mg.xyvideo.module.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment

/**
 * The home tab's page (its feed comes with the home screen's own issue).
 */
class FragHome : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_tab_page, container, false).apply {
            findViewById<TextView>(R.id.tv_page_title).setText(R.string.tab_home)
        }
}
