/*
 * Hosts a WebView that loads the URL of the ConnectIQOAuthRequest passed under "RequestKey", with
 * a close button that finishes the activity. Before loading, the cache, history and all cookies
 * are cleared. onCreate has to set mBinding before setUpWebView runs, because webView reads it.
 */
package com.garmin.android.apps.dive.ui.ciqAuth

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebView
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import databinding.ActivityWebviewBinding
import app.jaldaren.oauth.OAuthWebViewClient
import views.setClickAction

/**
 * Shows a JaldaRen OAuth sign-in page in an in-app WebView, starting from a fresh, cookie-free
 * session.
 */
class ConnectIQOAuthActivity : BaseActivity() {

    lateinit var mBinding: ActivityWebviewBinding
    lateinit var mRequest: ConnectIQOAuthRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE) // Must be called before setContentView
        mBinding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // A missing extra throws, so the activity cannot start without a request.
        mRequest = intent.getParcelableExtra<ConnectIQOAuthRequest>("RequestKey")
            ?: throw IllegalArgumentException("Null requestKey from intent")

        setUpCloseButton()
        setUpWebView()
    }

    private fun setUpCloseButton() {
        mBinding.closeButton
            .setClickAction { finish() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        val client = OAuthWebViewClient(this)
        webView.webViewClient = client

        // Enable JavaScript
        webView.settings.apply {
            setJavaScriptEnabled(true)
            setSavePassword(false)
        }

        // Clear previous sessions
        webView.clearCache(true)
        webView.clearHistory()
        // removeAllCookies runs asynchronously with no callback, and flush then writes the cookie
        // store's state to storage.
        CookieManager.getInstance()
            .removeAllCookies(null)
        CookieManager.getInstance()
            .flush()

        val targetUrl = mRequest.url

        // Load the request's sign-in page
        webView.loadUrl(targetUrl)
    }

    /**
     * Read from the binding on every access, so it is valid only after onCreate has set mBinding.
     */
    val webView: WebView
        get() = mBinding.jaldaRenOauthWebView
    }
