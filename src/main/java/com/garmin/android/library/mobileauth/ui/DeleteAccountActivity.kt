/*
 * Hosts DeleteAccountWebFrag and checks that the account signed in on the web page is the one the
 * app passed in. onCreate requires four intent extras, stores the customer GUID and the trimmed
 * email, and adds the fragment. onPageFinished injects JavaScript that fills the email into the
 * web sign-in form, and on the thank-you page it starts the delay and loading coroutines.
 * onLoadWebViewResource handles ticket-bearing loads by hiding the fragment, parsing the page
 * cookies and comparing the customer GUID cookie with the stored GUID. A match starts
 * DeleteAccountShowCoroutine; anything else ends the activity with RESULT_FIRST_USER.
 */
package com.garmin.android.library.mobileauth.ui

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.util3.AuthenticationHelper
import app.util3.isRegionChina
import app.auth3.AccountState
import app.auth3.Environment2
import app.auth.ui.AuthState
import app.auth.ui.AuthViewCallbacks
import app.auth.ui.DeleteAccountDelayCoroutine
import app.auth.ui.DeleteAccountShowCoroutine
import app.auth.ui.LoadingPageCoroutine
import app.auth.ui.ScreenNameProvider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.slf4j.Logger

/**
 * Hosts the account-deletion web page. Results: RESULT_CANCELED on back, RESULT_FIRST_USER when
 * the account check in onLoadWebViewResource does not pass.
 */
open class DeleteAccountActivity : AbstractBaseActivity(), AuthViewCallbacks {

    /**
     * Assigned only in onCreate; when the required extras are missing, the activity finishes
     * before either field is set.
     */
    lateinit var customerGUID: String
    lateinit var customerEmailTrimmed: String
    val logger: Lazy<Logger> = lazy(ScreenNameProvider.DELETE_ACCOUNT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val trigger: Intent = this.intent
        // All four extras must be present; the debug-build extra is only checked for presence
        // here, never read.
        if (trigger.hasExtra("is.app.debug.build") &&
            trigger.hasExtra("environment") &&
            trigger.hasExtra("customer.email") &&
            trigger.hasExtra("customer.guid")
        ) {
            // The environment name is only validated; the parsed value is discarded.
            trigger.getStringExtra("environment")!!.also {
                Environment2.valueOf(it) // throws if the environment name is unknown
            }
            customerGUID = trigger.getStringExtra("customer.guid")!!
            // Trimmed once here, so the empty check and the injected script in onPageFinished both
            // see the same value.
            customerEmailTrimmed = trigger.getStringExtra("customer.email")!!.trim()
        } else {
            logger.value.error("onCreate: app must call 'AuthenticationHelper.getDeleteAccountFlowIntent()'")
            finish()
            return
        }

        // The tag "DeleteAcctFrag" is how onLoadWebViewResource finds this fragment again.
        replaceFragment(DeleteAccountWebFrag(), "DeleteAcctFrag")
        scheduleStateUpdate()
    }

    override fun getSession(): AccountState? = AuthenticationHelper.getActiveAccount()

    override fun isAuthenticated(): Boolean = isDebugBuild

    override fun setAuthState(flow: AuthState) = Unit // NOOP

    override fun setContinueAction(flow: AuthState) = Unit // NOOP

    /**
     * Back cancels the whole flow instead of navigating back inside the web view.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun isSignedIn(): Boolean = isRegionChina(AuthenticationHelper.getActiveAccount())

    override fun showProgress() = Unit // NOOP

    override fun hideProgress() = Unit // NOOP

    override fun reload() = Unit // NOOP

    override fun retry() = Unit // NOOP

    override fun cancel() = Unit // NOOP

    override fun setBackgroundIndex(backgroundIndex: Int) = Unit // NOOP

    override fun getBackgroundIndex(): Int = 0

    override fun onPageStarted(view: WebView, url: String, ssoHost: String?) = Unit // NOOP

    override fun onPageFinished(view: WebView, url: String, ssoHost: String?) {
        // Only pages whose URL carries the ACCOUNT_MANAGEMENT_CENTER client id and contains
        // "sign-in" get the script; both checks ignore case.
        if (url.contains("clientId=ACCOUNT_MANAGEMENT_CENTER", ignoreCase = true)) {
            if (url.contains("sign-in", ignoreCase = true)) {
                // pre-fill the email field and hide the remember-me and footer elements of the sign-in form
                var emailStringInjector = ""
                if (customerEmailTrimmed.isNotEmpty()) {
                    val emailStart = escapeForJs(customerEmailTrimmed.substring(0, customerEmailTrimmed.length - 1))
                    val emailEnd = escapeForJs(customerEmailTrimmed.last().toString())
                    emailStringInjector = """
                    var mobileInput1 = document.getElementById('email');
                    mobileInput1.focus();
                    mobileInput1.value='$emailStart';
                    mobileInput1.value = mobileInput1.value + '$emailEnd';
                    mobileInput1.dispatchEvent(new Event('input'));
                    
                    var mobileInput2 = document.getElementById('password');
                    mobileInput2.scrollIntoView();
                    mobileInput2.focus();
                """
                }

                // The function name includes the current time, so each injection defines a
                // differently named function. The whole string is run through loadUrl as a
                // javascript: URL.
                val buttonScript = "\n" +
                    "            javascript:(function mobCoreAndroid_${System.currentTimeMillis()}() {\n" +
                    "                $emailStringInjector\n" +
                    "                document.querySelector(\"#portal > div.portal__container > div > div.portal__wrapper > div > div > form > " +
                    "section.validation-form-fields > div > " +
                    "fieldset.signin__form__input--remember\").style.display='none';\n" +
                    "                document.querySelector(\"#portal > div.portal__container > div > div.portal__wrapper > div > div > div" +
                    ".portal-footer > p\").style.display='none';\n" +
                    "            })()\n        "
                view.loadUrl(buttonScript)
                if (isDebugBuild) {
                    logger.value.debug("injected script ->\n$buttonScript")
                }
            }
        } else {
            // On the thank-you page, loading stops. The delay coroutine runs in a new
            // Default-dispatcher scope that nothing here cancels, while the loading-page coroutine
            // runs in lifecycleScope and ends with the activity.
            if (url.contains("deletethankyou", ignoreCase = true)) {
                view.stopLoading()

                val coroutineName = CoroutineName("DeleteAccountActivity")
                val coroutineScope = CoroutineScope(Dispatchers.Default.plus(coroutineName))
                coroutineScope.launch { DeleteAccountDelayCoroutine(this@DeleteAccountActivity).run() }

                lifecycleScope.launch { LoadingPageCoroutine(view).run() }
            }
        }
    }

    override fun onLoadWebViewResource(view: WebView, url: String, ssoHost: String?) {
        // Only loads of URLs carrying "ticket=" start the account check. All other loads are
        // ignored.
        if (url.contains("ticket=", ignoreCase = true)) {
            // The !! and the cast assume the fragment added in onCreate is still attached under
            // this tag.
            val fragment = supportFragmentManager.findFragmentByTag("DeleteAcctFrag")!! as MobileAuthAbstractWebFrag
            supportFragmentManager.beginTransaction()
                .hide(fragment)
                .commit()

            // The web content stays hidden while the cookie check runs.
            scheduleStateUpdate()

            // collect the cookies of this url into a map
            val debugLogging = isDebugBuild
            val cookieMap = HashMap<String, String>()
            val cookie = CookieManager.getInstance().getCookie(url)
            if (cookie != null) {
                // The builder exists only in debug builds. The full cookie and every value are
                // written as <redacted>; only keys are logged.
                val builder = if (debugLogging) {
                    StringBuilder("DeleteAccountActivity.doCustomerGUIDsMatch: $url")
                } else {
                    null
                }
                builder?.append("\nfull cookie -> ")
                builder?.append("<redacted>")
                // Example: "a=1; b=2;" loses its spaces, splits into "a=1", "b=2" and "", and the
                // trailing empty entry is dropped. Removing every space also strips spaces inside
                // values.
                val entries = cookie.replace(" ", "").split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for ((index, entry) in entries.withIndex()) {
                    builder?.append("\n\n   entry[$index]:")
                    builder?.append(entry.substringBefore('='))
                    val parts = entry.split('=').toTypedArray()
                    // Entries that do not split into exactly two parts, such as "k=x=y" or a bare
                    // "k", are skipped. A repeated key keeps its last value.
                    if (parts.size == 2) {
                        val key = parts[0].trim()
                        val value = parts[1].trim()
                        cookieMap[key] = value
                        builder?.append("\n      ")
                        builder?.append("key:$key")
                        builder?.append("\n      ")
                        builder?.append("value:<redacted>")
                    } else {
                        builder?.append("\n      *** WARNING: split on '=' resulted in [${parts.size}] values (expected 2)")
                    }
                }
                builder?.let { fragment.webSettingsHelper.debug(it.toString()) }
            }
            // An empty map is handled like a missing cookie header, so both reach the same error
            // branch.
            val cookies = if (cookieMap.isEmpty()) null else cookieMap

            if (cookies != null) {
                if (cookies.containsKey("GARMIN-SSO-CUST-GUID")) {
                    val cookieGuid = cookies["GARMIN-SSO-CUST-GUID"]
                    // The comparison is exact and case-sensitive against the GUID from the intent.
                    // A mismatch logs both values and falls through to the failure result.
                    if (cookieGuid == customerGUID) {
                        lifecycleScope.launch {
                            DeleteAccountShowCoroutine(supportFragmentManager, fragment, this@DeleteAccountActivity).run()
                        }
                        // This return keeps a match from reaching setResult and finish below.
                        return
                    }
                    logger.value.warn("doCustomerGUIDsMatch: FALSE -> app[$customerGUID], amc[$cookieGuid]")
                } else {
                    logger.value.error("doCustomerGUIDsMatch: cookie entry 'GARMIN-SSO-CUST-GUID' not found")
                }
            } else {
                logger.value.error("doCustomerGUIDsMatch: not expecting 'null' cookies")
            }
            // Reached for a missing cookie, a missing GUID entry or a GUID mismatch.
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    override fun dismiss() = Unit // NOOP

    override fun finishAuth() = Unit // NOOP

    // escapes a value for use inside a single-quoted JavaScript string
    private fun escapeForJs(value: String): String =
        value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
}
