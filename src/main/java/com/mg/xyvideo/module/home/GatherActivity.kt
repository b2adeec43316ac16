package com.mg.xyvideo.module.home

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity

/**
 * A video collection's page, as far as the page titles name it: the collection's title.
 */
class GatherActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = intent.getStringExtra("title") ?: getString(R.string.video_list_title)
            textSize = 17f
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(36, 30, 36, 30)
        })
    }
}
