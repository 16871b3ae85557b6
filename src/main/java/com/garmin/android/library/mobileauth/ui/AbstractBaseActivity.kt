/*
 * Base for the library's auth screens: onCreate finishes when a non-empty calling package differs
 * from this one, otherwise binds the shared activity_auth layout and may restyle the status bar
 * from AuthenticationHelper's config. A main-looper Handler built in onCreate carries every posted
 * ActivityUpdateTask, DispatchRunnable and restart callback, so onCreate must run before any
 * posting method. onResume and onPause pair up to register and unregister a connectivity receiver
 * behind a flag. handleError routes failures by their cause into a certificate-error path or an
 * OAuth restart.
 */
package com.garmin.android.library.mobileauth.ui

import analytics.sendMobAuthEvent
import android.app.AlertDialog
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.auth.ui.ActivityUpdateTask
import app.auth.ui.PackageUtils
import com.garmin.android.library.mobileauth.R
import com.garmin.android.library.mobileauth.model.MultiUserMode
import com.garmin.android.library.mobileauth.ui.mfa.MFAFlowActivity
import app.util3.AuthenticationHelper
import dispatch.DispatchRunnable
import events.ErrorKey
import events.MobileAuthEvent
import java.security.cert.CertificateException
import app.dive.lambdas.AppBroadcastReceiver

abstract class AbstractBaseActivity : AppCompatActivity() {

    private lateinit var mainThreadHandler: Handler
    internal var isResumed = false
    internal var isMfaFlow = false

    private var progressBar: ProgressBar? = null
    private var dialog: AlertDialog? = null
    private var overlayView: View? = null

    /** The progress bar of the layout, bound in onCreate. */
    internal val progressSpinner: View
        get() = progressBar!!

    /** The banner at the top of the layout that tells that there is no network connection. */
    internal val noInternetConnBanner: View
        get() = overlayView!!
    internal var isDebugBuild = false

    private var isReceiverRegistered = false

    // Registered for connectivity changes while the activity is resumed.
    private val connectivityReceiver = AppBroadcastReceiver(this, 12)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Exit if we are being called from another package.
        if (callingPackage != this.packageName && !callingPackage.isNullOrEmpty()) {
            // callingPackage is null when the activity was not started for a result, so such
            // launches pass; the return skips all setup below, leaving mainThreadHandler
            // uninitialised.
            finish()
            return
        }

        // True only when the concrete subclass is MFAFlowActivity.
        isMfaFlow = (this is MFAFlowActivity)
        // Reading this lateinit handler before this line runs throws
        // UninitializedPropertyAccessException.
        mainThreadHandler = Handler(Looper.getMainLooper())
        isResumed = true
        WebView.setWebContentsDebuggingEnabled(false)
        // Excludes the whole view tree from autofill, not just the root view.
        window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        // False when the launching intent lacks the extra.
        isDebugBuild = intent.getBooleanExtra("is.app.debug.build", false)

        setContentView(R.layout.activity_auth)

        // Binds the views behind progressSpinner and noInternetConnBanner, whose !! getters throw
        // if read before this point.
        progressBar = findViewById<View?>(R.id.mobileauth_activity_progress_bar) as ProgressBar
        overlayView = findViewById(R.id.overlay_view)

        val config = AuthenticationHelper.getConfig()
        if (config.showErrorDialog) {
            // Draw the status bar background with the library's colour.
            with(window) {
                // The translucent flag must be cleared and bar background drawing enabled, or the
                // statusBarColor set below has no visible effect.
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@AbstractBaseActivity, R.color.gc_neptune)

                // Light or dark status bar icons as the config asks.
                WindowInsetsControllerCompat(window, window.decorView)
                    .isAppearanceLightStatusBars =
                    config.showFooter

            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // The flag stops a second unregister, which would throw IllegalArgumentException for a
        // receiver no longer registered.
        if (isReceiverRegistered) {
            unregisterReceiver(connectivityReceiver)
            isReceiverRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Posted rather than run inline, so the update runs after onResume has returned.
        mainThreadHandler.post(ActivityUpdateTask(this, 0))
        if (!isReceiverRegistered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            registerReceiver(connectivityReceiver, intentFilter)
            isReceiverRegistered = true
        }
    }

    override fun onStop() {
        super.onStop()

        // Safe-call makes this a no-op when no dialog is held.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Handler.post may be called from any thread; the task always runs on the main looper.
     */
    fun scheduleStateUpdate() {
        mainThreadHandler.post(
            ActivityUpdateTask(this, 1)
        )
    }

    fun handleConnectivityChange() {
        mainThreadHandler.post(
            ActivityUpdateTask(this, 2)
        )
    }

    /**
     * commitAllowingStateLoss still applies the replace after onSaveInstanceState, where commit
     * would throw IllegalStateException, but the change may be lost if state is later restored.
     */
    fun replaceFragment(fragment: Fragment, fragTag: String) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.mobileauth_frame_container, fragment, fragTag
            ).commitAllowingStateLoss()
    }

    fun getMainHandler(): Handler {
        return mainThreadHandler
    }

    /** True while the activity is neither finishing nor destroyed, so its UI may still be used. */
    val isActivityAlive: Boolean
        get() = !isFinishing && !isDestroyed

    /**
     * Only throwable.cause is inspected, so a CertificateException thrown directly, not wrapped,
     * takes the restart path; both callbacks run later on the main thread, never inline.
     */
    fun handleError(
        throwable: Throwable, showErrorPage: () -> Unit, restartOAuth: () -> Unit
    ) {
        val cause = throwable.cause

        if (cause is CertificateException) {
            val format =
                getString(R.string.mobileauth_general_single_sign_on_failure)

            // Example: a cause with a null localized message reports the reason
            // "CertificateException".
            val reason = cause.localizedMessage ?: "CertificateException"

            sendMobAuthEvent(
                MobileAuthEvent.CERT_EXCEPTION,
                mapOf(ErrorKey.REASON to reason)
            )

            getMainHandler().post(
                DispatchRunnable(
                    context = this,
                    message = format,
                    errorData = reason,
                    showError = showErrorPage
                )
            )
        } else {
            // Runs on every error other than certificate failures.
            getMainHandler().post(Runnable(restartOAuth))
        }
    }

    /**
     * From API 33 the lookup goes through PackageUtils; below that the deprecated
     * getParcelableExtra reads "multi.user.mode", giving null when the extra is absent.
     */
    fun getMultiUserMode(): MultiUserMode? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PackageUtils.getMultiUserMode(intent) as MultiUserMode?
    } else {
        @Suppress("DEPRECATION") intent.getParcelableExtra("multi.user.mode")
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
