/*
 * Drives an embedded WebView's sign-in pages for one of two hosts, chosen by which constructor
 * runs: an auth fragment (mode 1) or an OAuth activity (mode 0). In mode 1 most callbacks log
 * through the logger and pass page events, together with the fragment's ssoHost, to its
 * fragListener. It shows a dialog for an SSL error or a 503 on the main page, and opens privacy
 * and terms links outside the app. In mode 0 most callbacks keep the WebViewClient defaults, but
 * errors and redirects to the request's resultUrl look up a CiqNetworkManager capability for the
 * request's macAddress and launch coroutines on the stored scope. Because mode fixes what host and
 * loggerOrScope hold, every cast below is only valid inside the branch for that mode.
 */
package app.jaldaren.oauth

import android.content.ActivityNotFoundException
import kotlinx.coroutines.launch
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import app.device.GdiClient
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import jaldaren.network.CiqNetworkManager
import com.garmin.android.apps.dive.ui.ciqAuth.ConnectIQOAuthActivity
import com.garmin.android.library.mobileauth.R
import com.garmin.android.library.mobileauth.ui.MobileAuthAbstractWebFrag
import java.net.HttpURLConnection
import app.util3.createLogger
import org.slf4j.Logger
import kotlinx.coroutines.CoroutineScope
import views.ViewVisibility

class OAuthWebViewClient: WebViewClient {
    /**
     * 0 means the host is a ConnectIQOAuthActivity and 1 means it is a MobileAuthAbstractWebFrag;
     * no other value is ever set.
     */
    val mode: Int
    /**
     * Cast to the concrete host type inside each mode branch, so it must match mode or the cast
     * throws.
     */
    val host: Any
    /**
     * Holds a Logger in mode 1 and a CoroutineScope in mode 0. The casts below only hold when used
     * in the branch for the matching mode.
     */
    val loggerOrScope: Any

    constructor(frag: MobileAuthAbstractWebFrag) {
        mode = 1 // MobileAuthAbstractWebFrag
        host = frag
        loggerOrScope = createLogger("CustomWebViewClient")
    }

    /**
     * Mode 0 stores a coroutine scope built on a SupervisorJob in place of a logger; the error and
     * redirect callbacks launch their work on it.
     */
    constructor(activity: ConnectIQOAuthActivity) {
        mode = 0 // ConnectIQOAuthActivity
        host = activity
        loggerOrScope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())
    }

    /**
     * Like the other log helpers, this casts to Logger, so it is only valid in mode 1; in mode 0
     * the cast throws ClassCastException.
     */
    fun logResourceLoad(view: WebView, url: String) {
        (loggerOrScope as Logger).debug("onLoadResource: $url")
    }

    fun logPageFinished(view: WebView, url: String) {
        (loggerOrScope as Logger).debug("onPageFinished: $url")
    }

    fun logPageStarted(view: WebView, url: String, icon: Bitmap?) {
        (loggerOrScope as Logger).debug("onPageStarted: $url")
    }

    /**
     * Logs the HTTP status and request URL; a failed icon fetch is logged at warn, and everything
     * else at error.
     */
    fun logHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        val msgRequest = request.url.toString()
        val msgError = "onReceivedHttpError: ${errorResponse.statusCode} $msgRequest"
        // The match ignores case, so a request ending in "favicon.ICO" returning 404 is logged as
        // a warning, not an error.
        if (msgRequest.endsWith(".ico", true)) {
            (loggerOrScope as Logger).warn(msgError)
        } else {
            (loggerOrScope as Logger).error(msgError)
        }
    }

    fun logSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        (loggerOrScope as Logger).error("onReceivedSslError: $error")
        // Cancelling the handler stops the WebView from continuing the load over the failed
        // certificate.
        handler.cancel()
    }

    override fun onLoadResource(view: WebView, url: String) {
        val cached = mode
        when (cached) {
            0 -> { // ConnectIQOAuthActivity
                return super.onLoadResource(view, url)
            }
            1 -> { // MobileAuthAbstractWebFrag
                logResourceLoad(view, url)
                // Resource loads are forwarded to the fragment's listener along with its current
                // ssoHost.
                val authFrag = host as MobileAuthAbstractWebFrag
                val ssoHost = authFrag.ssoHost
                authFrag.fragListener.onLoadWebViewResource(view, url, ssoHost)
                return
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (mode) {
            0 -> { // ConnectIQOAuthActivity
                return super.onPageFinished(view, url)
            }
            1 -> { // MobileAuthAbstractWebFrag
                logPageFinished(view, url)
                val authFrag = host as MobileAuthAbstractWebFrag
                // Set before the listener is called, so during that call the field already holds
                // the URL that just finished.
                authFrag.queryParams = url.toString()
                val ssoHost = authFrag.ssoHost
                authFrag.fragListener.onPageFinished(view, url, ssoHost)
                return
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, icon: Bitmap?) {
        when (mode) {
            0 -> { // ConnectIQOAuthActivity
                super.onPageStarted(view, url, icon)
                val activity = host as ConnectIQOAuthActivity
                // Shows only the host part of the new URL in the lookup field; for a URL with no
                // authority part, Uri.host is null.
                activity.mBinding.lookup.setText(Uri.parse(url).host)
                return
            }
            1 -> { // MobileAuthAbstractWebFrag
                logPageStarted(view, url, icon)
                val authFrag = host as MobileAuthAbstractWebFrag
                authFrag.fragListener.onPageStarted(view, url, authFrag.ssoHost)
                return
            }
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // In mode 1 this newer error callback only logs the URL, error code and description; mode
        // 0 keeps the default handling.
        if (mode == 1) { // MobileAuthAbstractWebFrag
            (loggerOrScope as Logger).error("onReceivedError: ${request.url}\nerror - ${error.errorCode} (${error.description})")
        } else {
            super.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        when (mode) {
            0 -> { // ConnectIQOAuthActivity
                AppLogger.debug2("ConnectIQOAuthActivity", "Received error: ${request.url}")
                val activity = host as ConnectIQOAuthActivity
                // The capability is looked up for the device named by the request's macAddress;
                // when it is null, nothing is launched and the error is only logged.
                val ciqService: CiqNetworkManager? = GdiClient.createInstance(activity).getCapability(activity.mRequest.macAddress, CiqNetworkManager::class.java)
                if (ciqService != null) {
                    val task: suspend CoroutineScope.() -> Unit = { runWebError(ciqService, activity, errorResponse) }
                    (loggerOrScope as CoroutineScope).launch(block = task)
                }
            }
            1 -> { // MobileAuthAbstractWebFrag
                logHttpError(view, request, errorResponse)
                // Check if the error response is a 503 error
                if (errorResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE && request.url.toString() == (host as MobileAuthAbstractWebFrag).pageUrl) {
                    val authFrag = host as MobileAuthAbstractWebFrag
                    val message = authFrag.getString(R.string.oauth_service_tempdown_error)
                    MobileAuthAbstractWebFrag.showDialog(authFrag, authFrag, message)
                }
            }
        }
    }

    override fun onSafeBrowsingHit(view: WebView, request: WebResourceRequest, threatType: Int, callback: SafeBrowsingResponse) {
        if (mode == 1) { // MobileAuthAbstractWebFrag
            (loggerOrScope as Logger).warn("onSafeBrowsingHit: ${request.url}\nthreat type - $threatType")
            // Passing true shows the standard safe-browsing warning page with the option for the
            // user to report the site.
            callback.showInterstitial(true)
        } else {
            super.onSafeBrowsingHit(view, request, threatType, callback)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (mode) {
            0 -> { // ConnectIQOAuthActivity
                return super.onReceivedSslError(view, handler, error)
            }
            1 -> { // MobileAuthAbstractWebFrag
                // The handler is cancelled inside logSslError before the dialog shows the SSL
                // error text.
                logSslError(view, handler, error)
                val msg = error.toString()
                val authFrag = host as MobileAuthAbstractWebFrag
                MobileAuthAbstractWebFrag.showDialog(authFrag, authFrag, msg)
                return
            }
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        if (mode == 1) { // MobileAuthAbstractWebFrag
            (loggerOrScope as Logger).error("onRenderProcessGone: didCrash - ${detail.didCrash()}")
            // Returning true tells the WebView the app has handled the lost render process, so the
            // app process is not killed along with it.
            return true
        } else {
            return super.onRenderProcessGone(view, detail)
        }
    }

    /**
     * Returns true only when the link was handed to another app; any other result lets the WebView
     * load the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        var shouldOverride = false

        when (mode) {
            0 -> { // ConnectIQOAuthActivity
                return super.shouldOverrideUrlLoading(view, request)
            }
            1 -> { // MobileAuthAbstractWebFrag
                // A null request, URL or path skips every check, leaving shouldOverride false.
                request?.url?.let { url ->
                    url.path?.let { path ->
                        fun isWrongScreen(): Boolean {
                            // This check is case-sensitive and excludes the reconsent page:
                            // "reconsentPrivacyPolicy" contains "Privacy", which would otherwise
                            // match the case-insensitive privacy check and be opened outside the
                            // app.
                            return path.contains("reconsentPrivacyPolicy", false)
                        }

                        fun isGooDocRequest(): Boolean {
                            // Matches ignore case, so paths such as "/PrivacyPolicy" or
                            // "/legal/terms-of-use" are opened outside the WebView.
                            return path.contains("privacy", true)
                                    || path.contains("legal/terms-of-use", true)
                        }

                        if (view != null && !isWrongScreen() && isGooDocRequest()) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW).run {
                                    // FLAG_ACTIVITY_NEW_DOCUMENT opens the document in its own
                                    // task instead of stacking it over the sign-in screen.
                                    flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                    data = url
                                    this
                                }
                                ContextCompat.startActivity(view.context, intent, null)
                                // Set only after startActivity returns; if no app handles the URL,
                                // ActivityNotFoundException leaves it false and the WebView loads
                                // the page.
                                shouldOverride = true
                            } catch (ignore: ActivityNotFoundException) {
                                (loggerOrScope as Logger).warn("shouldOverrideUrlLoading: YES, but no activity found for handling [$url], so will load into this webview instead")
                            }
                        }
                    }
                }
            }
        }
        return shouldOverride
    }

    /**
     * This older error callback is the one mode 0 reacts to; mode 1 passes it to the default
     * handling.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        when (mode) {
            0 -> { // ConnectIQOAuthActivity
                AppLogger.debug2("ConnectIQOAuthActivity", "Received error: $failingUrl")

                failingUrl.let { url ->
                    val activity = host as ConnectIQOAuthActivity
                    GdiClient.createInstance(activity)
                            .getCapability(activity.mRequest.macAddress, CiqNetworkManager::class.java)
                            ?.let { service ->
                                loggerOrScope as CoroutineScope
                                // The failing URL goes to AuthRequestCoroutine. Nothing is
                                // launched if the device has no CiqNetworkManager capability.
                                loggerOrScope.launch { runAuthRequest(url, activity, service) }
                            }
                }
            }
            1 -> { // MobileAuthAbstractWebFrag
                return super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }


    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val original = when (mode) {
            0 -> { // ConnectIQOAuthActivity
                // Starts from the default result and becomes true only when the result URL is
                // handed to a coroutine.
                var shouldOverride = super.shouldOverrideUrlLoading(view, url)
                val host = this.host as ConnectIQOAuthActivity
                // See if we have the result URL as the redirect back
                // to us.
                if (url.startsWith(host.mRequest.resultUrl)) {
                    // Hides the lookup field and the WebView once the redirect to the result URL
                    // arrives, and rebuilds the options menu for the new state.
                    ViewVisibility.setVisible(host.mBinding.lookup, false)
                    ViewVisibility.setVisible(host.webView, false)
                    host.invalidateOptionsMenu()

                    // Parse the result of the auth request
                    val scope = this.loggerOrScope as CoroutineScope
                    // If the device has no CiqNetworkManager capability, no coroutine is launched
                    // and the default result is returned, so the WebView may go on to load the
                    // result URL itself.
                    GdiClient.createInstance(host)
                            .getCapability(host.mRequest.macAddress, CiqNetworkManager::class.java)
                            ?.let { capability ->
                                scope.launch { runAuthResponse(url, host, capability) }
                                AppLogger.debug2("ConnectIQOAuthActivity", "Override loading for Result URL to parse result: $url")
                                shouldOverride = true
                            }
                }
                shouldOverride
            }
            else /* MobileAuthAbstractWebFrag */ -> super.shouldOverrideUrlLoading(view, url)

        }
        return original
    }
}
