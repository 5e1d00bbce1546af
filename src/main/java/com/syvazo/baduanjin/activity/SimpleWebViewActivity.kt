/*
 * Opens a URL passed as an Intent extra in an in-app WebView under a simple title bar. onCreate
 * reads the URL and title extras and shows the title. setupWebView then configures the WebView,
 * loads the URL and keeps link navigation inside it. The back button finishes the activity.
 */
package com.syvazo.baduanjin.activity

import android.annotation.SuppressLint
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import cn.smssdk.R
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivitySystemWebviewBinding

/**
 * 系统webView打开的地方
 */
class SimpleWebViewActivity : BaseActivity() {

    private var url: String? = ""
    private var title: String? = ""

    /**
     * The first access inflates the binding and installs its root as the content view, replacing
     * the layout set in onCreate.
     */
    private val binding by lazy { ActivitySystemWebviewBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.syvazo.baduanjin.R.layout.activity_system_webview)
        url = intent.getStringExtra("EXTRA_WEBVIEW_URL")
        title = intent.getStringExtra("EXTRA_WEBVIEW_TITLE")

        binding.finish.visibility = View.INVISIBLE
        // The title view is looked up by an id from the imported cn.smssdk R class, not through
        // the binding. A null title extra shows as empty text.
        findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title).text = title
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.setSupportZoom(true)
        try {
            // If enabling DOM storage throws, the error is printed and the remaining settings are
            // still applied.
            binding.webView.settings.domStorageEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.webView.settings.displayZoomControls = false
        // Lets page media start without a tap, while scripts still cannot open new windows on
        // their own.
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = false
        // A missing URL extra skips loading and leaves the WebView blank.
        url?.let {
            binding.webView.loadUrl(it)
        }
        binding.back.setOnClickListener { view -> onBackClicked(this, view) }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 全部在内部
                return false
            }
        }
    }

    companion object
    {
        fun onBackClicked(activity: SimpleWebViewActivity, view: View)
        {
            activity.finish()
        }
    }
}
