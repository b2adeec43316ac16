/*
 * Shows a horizontally centred text view with the hot-games title as the whole screen, built in
 * code without a layout file; its padding values are raw pixels.
 */
package com.mg.xyvideo.module.game

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The hot-games page the playGame task opens; shows its title.
 */
class HotGameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "热门游戏"
            textSize = 17f
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(36, 30, 36, 30)
        })
    }
}
