/*
 * Runs multi-factor sign-in for the account passed in the launch intent and returns the outcome to
 * the calling activity. onCreate reads the extras and starts AccountLoadCoroutine on the IO scope;
 * accountLoadSuccessRunnable then fetches a login token into loginData and shows the WEB step,
 * whose fragment loads the SSO page. When a finished page's URL carries a ticket, the ticket goes
 * to the exchange coroutine that matches the token's grantor. Results leave through
 * sendResultToCaller: RESULT_OK with the token, RESULT_CANCELED on back, or RESULT_FIRST_USER with
 * an MFAError.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import app.util3.AuthenticationHelper
import app.util3.garminLoginUri
import app.util3.Utils2
import app.auth3.AccountState
import app.auth3.Environment2
import app.auth3.ITLoginToken
import app.auth.ui.AuthState
import app.auth.ui.AuthViewCallbacks
import app.oauth.request.LoginTokenRequest
import com.garmin.android.library.mobileauth.exception.NoNetworkException
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.enums2.AccountLoadCoroutine
import app.enums2.DiTicketExchange
import app.enums2.GcTicketExchange
import app.enums2.ItTicketExchange
import org.slf4j.Logger
import java.net.URI

open class MFAFlowActivity : AbstractBaseActivity(), AuthViewCallbacks {
    /**
     * All background work runs on this IO scope; onDestroy cancels it, so pending loads and
     * exchanges stop with the activity.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + CoroutineName("MFAFlowActivity"))
    private val cleanupHelper = CompositeDisposable()

    /**
     * Set on the main thread by accountLoadSuccessRunnable before the WEB step is shown; showStep
     * and exchangeTicketForTokens dereference it with !!, so neither may run before that.
     */
    internal var loginData: ITLoginToken? = null
    /**
     * Assigned outside this class (the setter is internal) and must be set before
     * accountLoadSuccessRunnable or performLogin reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localGarminAccount: AccountState
        internal set
    lateinit var environment: Environment2

    internal var serviceUri: URI? = null

    /**
     * Step currently on screen, null until the first showStep; onBackPressed treats null like
     * NO_UI.
     */
    private var flowStep: FlowStep? = null
    private var permanentMfa: Boolean = false
    /**
     * Stays -1 until setBackgroundIndex is called; it is only stored and returned by
     * getBackgroundIndex.
     */
    private var currentBackgroundIndex: Int = -1
    /**
     * True when the launch extras hold serialized.garmin.account, the same key
     * sendResultOkToCaller writes when shouldClaim is set.
     */
    internal var hasSerializedAccount = false

    // true until the first `onResume()`
    private var firstResume: Boolean = true

    /**
     * This and the other empty callbacks do nothing in this activity, and getSession, isSignedIn
     * and isAuthenticated report no session.
     */
    override fun cancel() {}

    override fun dismiss() {}

    override fun finishAuth() {}

    override fun getSession(): AccountState? {
        return null
    }

    override fun hideProgress() {}

    override fun isSignedIn(): Boolean {
        return false
    }

    override fun isAuthenticated(): Boolean {
        return false
    }

    /**
     * Back from NO_UI, or before any step is shown, cancels the flow; from WEB it first walks back
     * through the page history; other steps ignore back.
     */
    override fun onBackPressed() {
        when (flowStep) {
            FlowStep.NO_UI, null -> {
                // Send a cancelled result to the caller.
                LOG.warn("sendResultCancelledToCaller")
                sendResultToCaller(Activity.RESULT_CANCELED, null)
            }
            FlowStep.WEB -> {
                // The tag matches because showStep tags fragments with the fragment type's name,
                // here WEB; if no such fragment is found, back does nothing.
                val mfaWebFrag = supportFragmentManager.findFragmentByTag("WEB")

                if (mfaWebFrag != null) {
                    // ask webview if it can go back
                    val webView = (mfaWebFrag as MFAWebFrag).webView

                    if (webView.canGoBack()) {
                        // if webview can go back, then cause it to go back
                        webView.goBack()
                    } else {
                        // if webview can't go back, send a cancelled result to the caller.
                        LOG.warn("sendResultCancelledToCaller")
                        sendResultToCaller(Activity.RESULT_CANCELED, null)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        LOG.debug("onCreate")

        // Launching without extras fails at once; environment.enum.name is also required, and an
        // unknown name makes valueOf throw.
        val extras =
            intent.extras
                ?: throw RuntimeException("MFAFlowActivity must be called with either 'buildIntent' or 'buildAutoLoginURIIntent'")

        environment = Environment2.valueOf(extras.getString("environment.enum.name")!!)

        permanentMfa = extras.getBoolean("permanent.mfa", false)

        hasSerializedAccount = extras.containsKey("serialized.garmin.account")
        if (extras.containsKey("service.uri")) {
            serviceUri = URI(extras.getString("service.uri"))
        }

        // keep the MFA screens out of screenshots and screen recordings
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Account loading runs on the IO scope with the full extras, and the flow continues only
        // once accountLoadSuccessRunnable runs.
        coroutineScope.launch { AccountLoadCoroutine(this@MFAFlowActivity, extras) }
    }

    override fun onPause() {
        super.onPause()
        LOG.debug("onPause")
    }

    override fun onResume() {
        super.onResume()
        LOG.debug("onResume")

        // The first resume comes straight after onCreate and is skipped; any later resume with no
        // network ends the flow with NO_NETWORK_CONNECTION.
        if (firstResume) {
            firstResume = false
        } else if (!Utils2.isNetworkConnected(applicationContext)) {
            sendErrorResultToCaller("", MFAErrorType.NO_NETWORK_CONNECTION, null)
        }
    }

    override fun onStop() {
        super.onStop()
        LOG.debug("onStop")

        // clear disposes the held subscriptions but, unlike dispose, leaves the container usable
        // for later additions.
        cleanupHelper.clear()
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun retry() {}

    override fun reload() {}

    override fun setContinueAction(flow: AuthState) {}

    override fun setAuthState(flow: AuthState) {}

    override fun setBackgroundIndex(backgroundIndex: Int) {
        this.currentBackgroundIndex = backgroundIndex
    }

    override fun showProgress() {}

    /**
     * Posted by AccountLoadCoroutine once the account is loaded: requests the IT login token for
     * the account's credentials off the main thread, then shows the web step that asks for the
     * code. A failed request ends the flow with EXCEPTION.
     */
    internal val accountLoadSuccessRunnable = Runnable {
        coroutineScope.launch {
            try {
                val credentials = localGarminAccount.credentials
                val loginToken = LoginTokenRequest(
                    environment,
                    localGarminAccount.customerGUID,
                    accessToken = credentials?.oAuth2ITData?.accessToken,
                    oauth2ConnectToken = credentials?.oAuth2DIData?.accessToken,
                    connectToken = credentials?.oAuth1ConnectData?.userToken
                ).execute() as ITLoginToken
                // loginData must be set before showStep, because the WEB fragment's arguments are
                // read from it.
                withContext(Dispatchers.Main) {
                    loginData = loginToken
                    showStep(FlowStep.WEB)
                }
            } catch (e: Exception) {
                LOG.error("requestLoginToken", e)
                sendErrorResultToCaller("requestLoginToken", MFAErrorType.EXCEPTION, e.message)
            }
        }
    }

    private fun exchangeTicketForTokens(serviceTicket: String) {
        LOG.debug("exchangeTicketForTokens")
        showStep(FlowStep.STEP_3)

        // Ordinals 0, 1 and 2 launch GcTicketExchange, ItTicketExchange and DiTicketExchange; any
        // other ordinal starts no exchange and leaves STEP_3 on screen.
        when (loginData!!.grantor.ordinal) {
            0 -> coroutineScope.launch { GcTicketExchange(this@MFAFlowActivity, serviceTicket) }
            1 -> coroutineScope.launch { ItTicketExchange(this@MFAFlowActivity, serviceTicket) }
            2 -> coroutineScope.launch { DiTicketExchange(this@MFAFlowActivity, serviceTicket) }
        }
    }

    private fun showStep(targetStep: FlowStep) {
        replaceFragment(
            when (targetStep.fragmentType) {
                FragmentType.WEB -> MFAWebFrag().apply {
                    arguments = Bundle(2).apply {
                        // These keys must match the ones MFAWebFrag.buildPageUrl reads:
                        // loginToken, service and permanentMFA.
                        putString("loginToken", loginData!!.loginToken)
                        putString("service", loginData!!.service)
                        putBoolean("permanentMFA", permanentMfa)
                    }
                }
                FragmentType.NO_UI -> MFANoUserInteractionFrag()
            },
            targetStep.fragmentType.name
        )
        flowStep = targetStep
    }

    companion object {
        val LOG: Logger = Utils2.createLogger("MFA#FlowActivity")

        /**
         * Refuses to start without a network, then builds the login URI on the IO dispatcher; it
         * reads localGarminAccount, so the account must already be set.
         */
        suspend fun performLogin(activity: MFAFlowActivity, serviceUri: URI?, serviceTicket: String?, serializedLoginToken: String?): URI? {
            val garminAccount = activity.localGarminAccount
            val environment = activity.environment
            if (!Utils2.isNetworkConnected(AuthenticationHelper.appContext)) {
                throw NoNetworkException()
            }
            return withContext(Dispatchers.IO) {
                garminLoginUri(environment, garminAccount.customerGUID, serviceTicket, serviceUri!!, serializedLoginToken)
            }
        }

        private fun logEvent(event: String, message: String) {
            val msg = event + ": " + message
            LOG.debug(msg)
        }

        /**
         * Shortcut for sendErrorResultToCaller with no reason text and no message.
         */
        fun sendErrorToCaller(activity: MFAFlowActivity, type: MFAErrorType) =
            activity.sendErrorResultToCaller("", type, null)

        /**
         * RESULT_OK carries the token under mfa.token.val; with shouldClaim the account's JSON is
         * added, and a non-null serviceUri is added as auto.login.uri.val.
         */
        fun sendResultOkToCaller(activity: MFAFlowActivity, token: String, shouldClaim: Boolean = false, serviceUri: URI? = null) {
            LOG.debug("sendResultOkToCaller")

            val data = Intent()
            data.putExtra("mfa.token.val", token)

            if (shouldClaim) data.putExtra("serialized.garmin.account", activity.localGarminAccount.toJson().toString())

            if (serviceUri != null) {
                data.putExtra("auto.login.uri.val", serviceUri.toString())
            }

            // Set the result code
            activity.sendResultToCaller(Activity.RESULT_OK, data)
        }
    }

    /**
     * Builds the MFAError message from both parts: reason requestLoginToken with msg timeout gives
     * requestLoginToken, a newline, then timeout, while a null or blank msg leaves the reason
     * alone. The error goes back under mfa.error with RESULT_FIRST_USER.
     */
    internal fun sendErrorResultToCaller(reason: String, type: MFAErrorType, msg: String?) {
        LOG.warn("sendResultErrorToCaller: " + type.name)
        sendResultToCaller(Activity.RESULT_FIRST_USER, Intent().putExtra("mfa.error", MFAError(type,
            if (msg.isNullOrBlank()) {
                reason
            } else {
                "$reason\n$msg"
            }
        )
        ))
    }

    /**
     * Results are delivered only while the activity is resumed; otherwise the call does nothing.
     * Clearing the main handler's queue and then posting at the front makes setResult and finish
     * run before any other queued work, and a second call made before the first has run removes
     * it, so the latest result wins.
     */
    private fun sendResultToCaller(resultCode: Int, data: Intent?) {
        if (isResumed) {
            val handler = getMainHandler()
            handler.removeCallbacksAndMessages(null)
            handler.postAtFrontOfQueue {
                setResult(resultCode, data)
                finish()
            }
        }
    }

    /*
     * AuthViewCallbacks
     */

    override fun getBackgroundIndex(): Int {
        return currentBackgroundIndex
    }

    /**
     * Each page start and finish asks the base activity to refresh its state.
     */
    override fun onPageStarted(currentWebView: WebView, url: String, ssoHost: String?) {
        scheduleStateUpdate()

        logEvent("onWebViewPageStartedLoading", url)
    }

    override fun onPageFinished(currentWebView: WebView, url: String, ssoHost: String?) {
        scheduleStateUpdate()

        logEvent("onWebViewPageFinishedLoading", url)

        // Ignore pages outside the expected host.
        if (!url.contains(ssoHost!!, false)) {
            return
        }

        if (url.contains("/loginEnterMfaCode", false)) {
            // Pop the keyboard up automatically for the mfa code
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(currentWebView, InputMethodManager.SHOW_FORCED)
        } else if (url.contains("ticket=", false)) {
            // We have a serverTicket!
            try {
                // Loading stops and history and cache are cleared before the exchange, so the
                // ticket page is not kept in the WebView's history or cache.
                currentWebView.stopLoading()
                currentWebView.loadUrl("file:///android_asset/loading.html")
                currentWebView.clearHistory() // Clear webview navigation history
                currentWebView.clearCache(true)     // Drop cached pages
                // For a URL ending in ?ticket=abc this yields abc; a missing value makes !! throw,
                // and the catch turns that into an EXCEPTION result.
                val serviceTicket = Uri.parse(url).getQueryParameter("ticket")!!
                exchangeTicketForTokens(serviceTicket)
            } catch (e: Exception) {
                LOG.error("onWebViewPageFinishedLoading: $url", e)
                sendErrorResultToCaller("onWebViewPageFinishedLoading", MFAErrorType.EXCEPTION, e.message)
            }
        }
    }

    override fun onLoadWebViewResource(currentWebView: WebView, url: String, ssoHost: String?) {
        logEvent("onLoadWebViewResource", url)
    }
}
