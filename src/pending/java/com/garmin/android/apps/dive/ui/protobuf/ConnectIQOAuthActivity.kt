/*
 * Shows an OAuth page in a WebView for a ConnectIQOAuthRequest passed in the intent under
 * "RequestKey", with a close button that simply finishes the activity. Page handling goes to
 * OAuthWebViewClient, which receives this activity.
 */
package com.garmin.android.apps.dive.ui.protobuf

import android.os.Bundle
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import databinding.ActivityConnectIqOauthBinding
import oauth.OAuthWebViewClient
import views.onClick

class ConnectIQOAuthActivity : BaseActivity() {
    lateinit var request: ConnectIQOAuthRequest
    lateinit var binding: ActivityConnectIqOauthBinding

    fun getWebView(): WebView {
        return binding.jaldaRenOauthWebView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityConnectIqOauthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing request throws here, so the activity cannot start without one.
        request = intent.getParcelableExtra<ConnectIQOAuthRequest>("RequestKey") ?: throw IllegalArgumentException("Null requestKey from intent")

        binding.jaldaRenOauthCloseButton.onClick {
            finish()
        }

        binding.jaldaRenOauthWebView.webViewClient = OAuthWebViewClient(this)
        val settings: WebSettings = getWebView().settings
        settings.javaScriptEnabled = true
        settings.savePassword = false

        // Cache, history and cookies are wiped before loading, so the page starts without any
        // earlier session; flush writes the cookie removal to storage.
        getWebView().clearCache(true)
        getWebView().clearHistory()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        getWebView().loadUrl(request.url)
    }
}
