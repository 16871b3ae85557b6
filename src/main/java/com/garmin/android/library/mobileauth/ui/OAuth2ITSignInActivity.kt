/*
 * Hosts a web sign-in page and turns the service ticket found in a loaded URL into credentials.
 * onCreate places a SignInWebFrag in the fragment holder when a WebView provider exists, and
 * otherwise shows a dialog that cannot be cancelled. As resources load, onLoadWebViewResource
 * watches for a URL on the SSO host that carries a ticket. It then swaps in a local loading page
 * and hands the split URL to requestCredentials, which runs an exchange request and delivers the
 * results to a MultiTaskHandler. finishWithCredentials returns RESULT_OK, while back presses and
 * failures return RESULT_CANCELED.
 */
package com.garmin.android.library.mobileauth.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import app.adapters.MultiTaskHandler
import app.auth.ui.AuthState
import app.auth.ui.AuthViewCallbacks
import app.auth3.AccountState
import app.auth3.ITServiceTicket
import app.auth3.Environment2
import app.legal.DialogFinishClickListener
import app.oauth.request.AuthExchangeRequest
import app.util3.AuthenticationHelper
import app.util3.Utils2
import com.garmin.android.library.mobileauth.R
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

open class OAuth2ITSignInActivity : AbstractBaseActivity(), AuthViewCallbacks {

    companion object {
        @JvmField
        val LOG = Utils2.createLogger("OAuth2ITSignInActivity")
    }
    /**
     * Holds subscriptions released in onStop; clear() disposes them but leaves the container
     * usable for later additions.
     */
    val disposables = CompositeDisposable()
    override fun isAuthenticated(): Boolean {
        return isDebugBuild
    }
    /**
     * Builds an explicit intent naming this activity, or its landscape variant when the config is
     * not portrait. It wraps that intent and the access token in an OAuth2ITCredentialsResponse
     * under the extra "data", returns RESULT_OK and finishes.
     */
    fun finishWithCredentials(accessToken: String?) {
        with(AuthenticationHelper.getConfig()) {
            val activityName = if (isPortrait)
                "com.garmin.android.library.mobileauth.ui.OAuth2ITSignInActivity"
            else
                "com.garmin.android.library.mobileauth.ui.OAuth2ITSignInActivityLandscape"
            // The intent pointing at this sign-in screen travels inside the response.
            val intent = Intent()
            intent.setClassName(packageName, activityName)
            setResult(RESULT_OK, Intent().putExtra("data", OAuth2ITCredentialsResponse(false, intent, null, accessToken)))
            finish()
        }
    }

    fun requestCredentials(apiRequest: ITServiceTicket) {
        // The client id must be set in the config, because the !! throws NullPointerException when
        // it is null. The request is subscribed on the IO scheduler, so the exchange runs off the
        // main thread.
        val task = AuthExchangeRequest(
            AuthenticationHelper.getPreferredUserEnvironment(),
            AuthenticationHelper.getConfig().oAuth2ITClientId!!,
            apiRequest
        ).subscribeOn(Schedulers.io())
        val observer = MultiTaskHandler(this, 22)
        // Subscribes with results delivered on the main scheduler.
        task.observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    override fun getSession(): AccountState? = null
    override fun cancel() {}
    override fun setAuthState(flow: AuthState) {}
    override fun finishAuth() {}
    override fun showProgress() {}
    override fun getBackgroundIndex() = 0
    override fun hideProgress() {}
    override fun setBackgroundIndex(backgroundIndex: Int) {}
    override fun setContinueAction(flow: AuthState) {}
    override fun reload() {}
    override fun retry() {}
    override fun dismiss() {}
    override fun isSignedIn(): Boolean {
        val env = AuthenticationHelper.getPreferredUserEnvironment()
        return env == Environment2.CHINA || env == Environment2.CHINA_TEST
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onResume() {
        super.onResume()
        scheduleStateUpdate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getCurrentWebViewPackage returns null when the device has no usable WebView provider,
        // and then the sign-in page cannot be shown at all.
        if (WebViewCompat.getCurrentWebViewPackage(this) != null) {
            // commitAllowingStateLoss lets the transaction run even after state has been saved, at
            // the cost of not restoring it.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_holder, SignInWebFrag())
                .commitAllowingStateLoss()
        } else
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.MOBILE_APP_WEB_VIEW_NOT_AVAILABLE_DIALOG_TITLE)
                .setMessage(R.string.MOBILE_APP_WEB_VIEW_NOT_AVAILABLE_DIALOG)
                .setPositiveButton(R.string.DLG_STV_TITLE, DialogFinishClickListener(this, 1))
                .show()
    }

    override fun onPageStarted(view: WebView, url: String, ssoHost: String?) {}

    override fun onPageFinished(view: WebView, url: String, ssoHost: String?) {}

    override fun onLoadWebViewResource(view: WebView, url: String, ssoHost: String?) {
        LOG.debug(url)
        // Only URLs that carry "ticket=" and contain ssoHost are handled. A null
        // ssoHost throws here, before the try.
        if (url.contains(ssoHost!!) && url.contains("ticket="))
            try {
                // Loading stops first so the ticket-bearing page is not rendered while the
                // placeholder asset takes its place.
                view.stopLoading()
                view.loadUrl("file:///android_asset/loading.html")
                LOG.debug("ticket found")
                url.split(Regex("""\?ticket=""")).dropLastWhile { it.isEmpty() }.toTypedArray().also {
                    requestCredentials(ITServiceTicket(it[0], it[1]))
                }
            } catch (ex: Exception) {
                LOG.error("onLoadWebViewResource", ex)
                setResult(RESULT_CANCELED)
                finish()
            }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }
}
