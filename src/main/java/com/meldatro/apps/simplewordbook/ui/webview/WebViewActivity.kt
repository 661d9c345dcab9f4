package com.meldatro.apps.simplewordbook.ui.webview

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.binding.WebViewBinding
import com.meldatro.apps.simplewordbook.R
import web.WebViewModel

/**
 * The web page screen: loads the page in the "url" extra, shows its title and loading progress.
 */
class WebViewActivity : Activity() {
    lateinit var binding: WebViewBinding
    val viewModel = WebViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.web_view_activity)
        binding.setActivity(this)
        viewModel.url = intent.getStringExtra("url")
        binding.setViewModel(viewModel)
        binding.titleText.text = viewModel.displayTitle

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                viewModel.url = url
                binding.progressBar.visibility = View.VISIBLE
                binding.titleText.text = viewModel.displayTitle
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                viewModel.title = title
                binding.titleText.text = viewModel.displayTitle
            }
        }
        viewModel.url?.let { binding.webView.loadUrl(it) }
    }

    fun onClickClose(view: View) = finish()
}
