package com.mg.xyvideo.module.task.view.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The gold-detail page of the task centre; shows its title.
 */
class GoldDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "金币明细"
            textSize = 17f
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(36, 30, 36, 30)
        })
    }
}
