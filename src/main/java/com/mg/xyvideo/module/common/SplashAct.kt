package com.mg.xyvideo.module.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mg.xyvideo.R

/**
 * 启动页
 */
class SplashAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
