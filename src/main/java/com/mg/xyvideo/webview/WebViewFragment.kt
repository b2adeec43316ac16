/*
 * Builds a WebView in onCreateView with JavaScript on, loads the url argument, and keeps the view
 * so onKeyDown can step back through its history. onKeyDown returns true only when it used the
 * key; false leaves the key to the caller.
 */
package com.mg.xyvideo.webview

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mg.xyvideo.common.ui.BaseFragment

/**
 * A web page; links open inside it. With goBackOnKey, the back key first goes back in the
 * page's history.
 */
class WebViewFragment : BaseFragment() {
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        view.settings.javaScriptEnabled = true
        // The default client keeps link loads inside this WebView.
        view.webViewClient = WebViewClient()
        // With a null url nothing is loaded.
        requireArguments().getString(ARG_URL)?.let { view.loadUrl(it) }
        webView = view
        return view
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Before the view exists, the key is left to the caller.
        val view = webView ?: return false
        // On the first page canGoBack is false, so back then passes to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && requireArguments().getBoolean(ARG_GO_BACK) && view.canGoBack()) {
            view.goBack()
            return true
        }
        return false
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_GO_BACK = "goBackOnKey"

        @JvmStatic
        fun newInstance(url: String?, goBackOnKey: Boolean) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putBoolean(ARG_GO_BACK, goBackOnKey)
            }
        }
    }
}
