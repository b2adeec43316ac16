/*
 * Shows a page over the lock screen with the current time and date, plus an ad line when it was
 * started with an ad id; a tap anywhere closes it. LockScreenSingleAdActivity reuses all of this
 * and only passes EXTRA_AD_ID.
 */
package com.mg.xyvideo.module.screen.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The lock-screen page: the time and date over the lock screen; a tap on it closes it.
 */
open class ScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        setContentView(R.layout.activity_screen)
        // One Date feeds both fields, so the time and the date are set once from the same instant
        // and do not update while the page stays open.
        val now = Date()
        findViewById<TextView>(R.id.tv_time).text = SimpleDateFormat("HH:mm", Locale.US).format(now)
        findViewById<TextView>(R.id.tv_date).text = SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(now)
        // With no ad id, the text is set to null and the view shows nothing.
        findViewById<TextView>(R.id.tv_ad).text = intent.getStringExtra(EXTRA_AD_ID)?.let { getString(R.string.ad_placeholder, it) }
        // rootView is the window's top view, so a tap anywhere that no child consumes closes the
        // page.
        findViewById<TextView>(R.id.tv_time).rootView.setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_AD_ID = "adId"

        @JvmStatic
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the page.
            context.startActivity(Intent(context, ScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
