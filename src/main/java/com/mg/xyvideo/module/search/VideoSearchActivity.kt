package com.mg.xyvideo.module.search

import android.os.Bundle
import android.view.View
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity

/**
 * The video search page the home search bar opens: its search field.
 */
class VideoSearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_search)
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
    }
}
