/*
 * Shows a campaign web page from the intent extras inside the app. onCreate reads the tracking
 * context and extras, sets up the action bar and web view, then loads the URL. The WebViewClient
 * hands internal content links to VETUrlManager with this screen's tracking values, and leaves all
 * other links to load in place.
 */
package com.fendario.vetfacilbrasil.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.databinding.BannerWebviewActivityBinding
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager

/**
 * Shows a campaign page (extra campaign_url) inside the app. Links to in-app content open their
 * screen; other links stay in this web view. A failed page shows the error view with a reload
 * button.
 */
class BannerWebViewActivity : DefaultActivity() {

    private lateinit var binding: BannerWebviewActivityBinding
    private var campaignUrl: String? = null
    private var campaignSourceId: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BannerWebviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the intent carries no tracking content, the screen reports itself as campaign web
        // content with an empty detail.
        readArgsTrackerParameters()
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.CampaignWeb
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        // With no URL extra nothing is loaded and the web view stays blank.
        campaignUrl = intent.getStringExtra(ARG_CAMPAIGN_URL)
        campaignSourceId = intent.getStringExtra(ARG_CAMPAIGN_SOURCE_ID)

        // supportActionBar can be null, in which case the hide and title extras are ignored.
        supportActionBar?.let { actionBar ->
            if (intent.getBooleanExtra(ARG_HIDE_TOP_BAR, false)) {
                actionBar.hide()
            } else {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.title = intent.getStringExtra(ARG_CAMPAIGN_TITLE) ?: ""
            }
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (VETUrlData.isInternalContentUri(request.url)) {
                    VETUrlManager.openUrlData(
                        VETUrlData.createWithContentURL(request.url),
                        this@BannerWebViewActivity,
                        contentForTracker.rawValue,
                        campaignSourceId,
                        VETLogContentDetail.Body.rawValue
                    )
                    // Returning true stops the web view from loading the internal link itself.
                    return true
                }
                // Returning false lets the web view load the link in place.
                return false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failed images or scripts leave the page as it is; only the page itself shows the
                // error view.
                if (request.isForMainFrame) {
                    binding.errorView.visibility = View.VISIBLE
                }
            }
        }

        binding.btnReload.setOnClickListener {
            binding.errorView.visibility = View.GONE
            binding.webView.reload()
        }

        // Hidden before the first load so only a failure from this point on shows the error.
        binding.errorView.visibility = View.GONE
        campaignUrl?.let { binding.webView.loadUrl(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a screen opened by an internal link logs
        // another page view.
        logPageView()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back walks the page history first and closes the screen at its start.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The up arrow closes the screen at once and skips the page history that Back walks
            // through.
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        const val ARG_CAMPAIGN_URL = "campaign_url"
        const val ARG_HIDE_TOP_BAR = "hide_top_bar"
        const val ARG_CAMPAIGN_TITLE = "campaign_title"
        const val ARG_CAMPAIGN_SOURCE_ID = "campaign_source_id"
    }
}
