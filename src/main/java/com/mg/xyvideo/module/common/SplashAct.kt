package com.mg.xyvideo.module.common

import android.os.Bundle
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity

/**
 * 启动页
 */
class SplashAct : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
