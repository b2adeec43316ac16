/*
 * Inflates the shared tab page layout and fills its title text with the mini-game tab name from
 * resources; this fragment adds no further views or state.
 */
package com.mg.xyvideo.module.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment

/**
 * The mini-game tab's page.
 */
class HotGameTabFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_tab_page, container, false).apply {
            findViewById<TextView>(R.id.tv_page_title).setText(R.string.tab_game)
        }
}
