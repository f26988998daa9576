/*
 * initView wires the back button, the clients and the retry tap, and the page itself only starts
 * loading in initData. The chrome client moves the progress bar, and the web view client swaps
 * between the page and the error art. Tapping the error art reloads the page.
 */
package com.game.cytk.mvc.view.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.game.cytk.base.BaseActivity
import com.game.cytk.databinding.ActivityWebViewBinding

/**
 * Shows one web page (agreements, privacy policy, FAQ, online service): extras "url" and "title"
 * (IntentUtils). The bar tracks loading; a failed load shows the network-error art.
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    override fun initView() {
        binding.backIv.setOnClickListener {
            // The back arrow walks back through page history first and closes the screen only when
            // there is none.
            if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar hides once progress reaches 100 and shows again on the next load.
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Each new load clears the error state, so a reload after a failure brings the
                // page back.
                binding.networkErrorIv.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of images or other sub-resources leave the page showing. Only a failed
                // main page swaps in the error art.
                if (request.isForMainFrame) {
                    binding.networkErrorIv.visibility = View.VISIBLE
                    binding.webView.visibility = View.GONE
                }
            }
        }
        binding.networkErrorIv.setOnClickListener { binding.webView.reload() }
    }

    override fun initData(bundle: Bundle?) {
        // The title is used only as the title image's content description.
        binding.titleIv.contentDescription = bundle?.getString("title")
        // Without a "url" extra the web view stays blank.
        bundle?.getString("url")?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy tears down the screen.
        binding.webView.destroy()
        super.onDestroy()
    }
}
