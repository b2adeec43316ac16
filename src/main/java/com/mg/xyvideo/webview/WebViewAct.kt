package com.mg.xyvideo.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the web page of the intent's url under its title.
 */
class WebViewAct : AppCompatActivity() {
    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"

        /** [extra1] and [extra2] are null at every caller and not used. */
        @JvmStatic
        fun newIntent(context: Context, url: String, title: String, extra1: String?, extra2: String?): Intent =
            Intent(context, WebViewAct::class.java).putExtra(KEY_URL, url).putExtra(KEY_TITLE, title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Links open in this page, not in a browser.
        webView.webViewClient = WebViewClient()
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(this).apply {
            text = intent.getStringExtra(KEY_TITLE)
            textSize = 17f
            setPadding(36, 30, 36, 30)
        })
        layout.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(layout)
        webView.loadUrl(intent.getStringExtra(KEY_URL)!!)
    }
}
