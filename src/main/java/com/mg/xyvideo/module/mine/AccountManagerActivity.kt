/*
 * Shows one horizontally centred TextView with the page's fixed title, built in code without a
 * layout file and with no other views or actions.
 */
package com.mg.xyvideo.module.mine

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The account page the inputMessage task opens; shows its title.
 */
class AccountManagerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "账号管理"
            textSize = 17f
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(36, 30, 36, 30)
        })
    }
}
