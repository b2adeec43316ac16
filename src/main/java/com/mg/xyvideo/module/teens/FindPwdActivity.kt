package com.mg.xyvideo.module.teens

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The find-password page a login from that flow leads to; shows its title.
 */
class FindPwdActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "找回密码"
            textSize = 17f
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(36, 30, 36, 30)
        })
    }
}
