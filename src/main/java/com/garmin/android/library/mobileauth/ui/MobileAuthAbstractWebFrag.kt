/*
 * Base fragment that shows a sign-in web page in a WebView. onAttach picks the environment from
 * the library mode and copies config values into the fields. It then calls the subclass's
 * buildPageUrl, so that method can read environment, ssoHost, cssUrl, locale, showPrivacy and
 * consentParams. onViewCreated sets up the WebView and wipes its history, form data, cache and
 * cookies. The lifecycle overrides pass pause, resume, stop and destroy on to the WebView. The
 * companion showDialog keeps at most one alert per fragment in the shared alertDialog field, which
 * onStop also dismisses.
 */
package com.garmin.android.library.mobileauth.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.util3.AuthenticationHelper
import app.util3.Utils2
import app.auth3.Environment2
import app.auth3.MobileAuthConfig
import app.auth.ui.ConsentTypeFormatter
import app.auth.ui.CookieCallback
import app.auth.ui.ScreenNameProvider
import com.garmin.android.library.mobileauth.model.MultiUserMode
import com.garmin.android.library.mobileauth.ui.mfa.MFAFlowActivity
import dialogs.DialogFactory
import app.explore.report.DispatchLambda
import pridavex.SwitchTouchListener
import app.jaldaren.oauth.OAuthWebViewClient

abstract class MobileAuthAbstractWebFrag : MobileAuthBgBlurCapableFrag() {
    lateinit var config: MobileAuthConfig

    var forceConsent = false
    var showPrivacy = false

    lateinit var environment: Environment2
    lateinit var ssoHost: String
    lateinit var cssUrl: String
    lateinit var locale: String

    var alertDialog: AlertDialog? = null
    /**
     * Created on first access. showDialog casts it to DialogInterface.OnDismissListener, so the
     * object it holds must implement that interface or the cast throws.
     */
    val dismissListener by lazy(DispatchLambda(this, 27)::invoke)
    lateinit var clientIDLoggingOnly: String
    lateinit var webView: WebView
    lateinit var pageUrl: String

    var multiUserMode: MultiUserMode? = null
    /**
     * Stays empty unless the config lists consent IDs, and onAttach fills it before buildPageUrl
     * runs.
     */
    var consentParams: String = ""
    var queryParams: String = ""
    val webSettingsHelper by lazy(ScreenNameProvider.ABSTRACT_WEB)

    abstract fun buildPageUrl(): String

    /**
     * Subclasses cannot override this. buildPageUrl is called last, after every field it may read
     * has been set.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        // stash environment
        environment = when (AuthenticationHelper.libraryMode.ordinal) {
            // Library mode ordinal 0: an MFAFlowActivity host supplies its own environment, and
            // any other host uses the stored preferred environment.
            0 -> {
                if (context !is MFAFlowActivity) {
                    AuthenticationHelper.getPreferredUserEnvironment()
                } else {
                    // for MFA flow
                    context.environment
                }
            }
            // Ordinal 1: the environment comes from the host activity's MultiUserMode, which is
            // also kept in multiUserMode. Either a null mode or a null env throws.
            1 -> {
                // multi-user mode
                val mfaFlowActivity = requireActivity() as AbstractBaseActivity
                multiUserMode = mfaFlowActivity.getMultiUserMode()
                multiUserMode?.env ?: throw RuntimeException("onAttach: null 'MultiUserMode' object")
            }
            else -> throw NoWhenBranchMatchedException()
        }

        ssoHost = environment.ssoUrl

        // stash common config objects
        config = AuthenticationHelper.getConfig()
        clientIDLoggingOnly = AuthenticationHelper.configDisplayName
        // Both lookups use !!, so the config must define styleEnvironments and hold an entry keyed
        // by this environment's name, or onAttach throws a NullPointerException.
        cssUrl = config.styleEnvironments!![environment.name]!!
        forceConsent = config.showBackButton
        showPrivacy = config.isAutoFillEnabled

        if (config.appConsentIDs.isNotEmpty()) {
            // The prefix and separator are both "&". With IDs A and B and f being
            // ConsentTypeFormatter, the result is "&" + f(A) + "&" + f(B).
            consentParams = config.appConsentIDs.joinToString("&", "&", transform = ConsentTypeFormatter)
        }

        locale = Utils2.getLanguageTag(context)

        pageUrl = buildPageUrl()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.mobile_auth_webview_frag, container, /* attachToRoot = */ false)
        // The software layer type makes this WebView draw without hardware acceleration.
        view.findViewById<WebView>(R.id.logon_web_view).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return view
    }

    /**
     * Suppresses the deprecation warning for the WebSettings.saveFormData assignment below.
     */
    @Suppress("deprecation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = view.findViewById(R.id.logon_web_view)
        webView.apply {
            // Excludes the WebView and all views inside it from the platform autofill service.
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS

            // Both branches leave the background transparent, because color 0 is ARGB 0x00000000.
            // The resource path is taken only when images are enabled and the host reports an
            // index other than -1.
            if (useBackgroundImage() && fragListener.getBackgroundIndex() != -1) {
                setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
            } else {
                setBackgroundColor(0)
            }

            // Page navigation events go to OAuthWebViewClient, which holds this fragment.
            webViewClient = OAuthWebViewClient(this@MobileAuthAbstractWebFrag)

            settings.apply {
                javaScriptEnabled = true
                saveFormData = false
                domStorageEnabled = true

                Utils2.getLogger("AbstractWebFrag").debug("webview user-agent: $userAgentString")
            }

            setOnTouchListener(SwitchTouchListener(this@MobileAuthAbstractWebFrag, 11))
            // Runs every time the view is created. clearCache(true) also deletes disk files, and
            // removeAllCookies completes asynchronously and reports to the CookieCallback.
            clearHistory()
            clearFormData()
            clearCache(true)
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(CookieCallback(cookieManager, this@MobileAuthAbstractWebFrag))
        }
    }

    final override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    final override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    final override fun onDestroy() {
        // The WebView is destroyed before the superclass call.
        webView.destroy()
        super.onDestroy()
    }

    final override fun onStop() {
        super.onStop()
        // Errors from stopLoading are swallowed, so the dialog and keyboard cleanup below still
        // runs.
        try {
            webView.stopLoading()
        } catch (e: Exception) {
            // ignored
        }

        // With no attached activity, the method returns early. The input method service is reached
        // only through the activity.
        val activity = activity ?: return
        alertDialog?.dismiss()
        alertDialog = null
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // hide the keyboard the web view may still hold open
        imm.hideSoftInputFromWindow(webView.windowToken, 0)
    }

    companion object {
        /**
         * Displays the given message in a dialog, unless the fragment or its activity is going away.
         */
        @JvmStatic
        fun showDialog(frag: MobileAuthAbstractWebFrag, visibleFrag: MobileAuthAbstractWebFrag, message: String) {
            // grab activity & prevent dialog display when frag is interim state
            val activity = frag.activity ?: return
            // visibleFrag decides whether the screen is still showing, while frag supplies the
            // activity and owns the dialog field. The two can be the same fragment.
            if (!visibleFrag.isAdded || visibleFrag.isRemoving || activity.isDestroyed || activity.isFinishing) return

            // begin show dialog
            frag.alertDialog?.dismiss()
            // Dismissing and clearing the previous dialog first keeps at most one error dialog per
            // fragment.
            frag.alertDialog = null
            frag.alertDialog = DialogFactory.showErrorDialog(
                activity,
                activity.getString(R.string.sso_login_screen_label),
                message,
                frag.dismissListener as DialogInterface.OnDismissListener
            )
        }
    }
}
