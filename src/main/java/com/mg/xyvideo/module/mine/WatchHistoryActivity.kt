package com.mg.xyvideo.module.mine

import android.os.Bundle
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.point.getPageTitle

/**
 * The watch history, as far as this code names it: a page under its title.
 */
class WatchHistoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_tab_page)
        findViewById<TextView>(R.id.tv_page_title).text = getPageTitle()
    }
}
