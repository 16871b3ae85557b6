/*
 * Hosts the sign-in screens and implements the callbacks those screens call into. Each callback
 * picks the next AuthAction, and loadFlowWithArgs posts it to the UI thread to be shown.
 * currentFlow and the request flags are shared state that callbacks, onActivityResult and the
 * lifecycle methods read and write; authConfig is read as the known account state. Network work
 * runs as RxJava sources subscribed on the io scheduler and observed on the main thread, with
 * results handed to observer objects, while the country lookup runs as a coroutine on
 * Dispatchers.Default. onResume starts the flow, onStop cancels pending work, and results reach
 * the caller through setResult and finish.
 */
package com.garmin.android.library.mobileauth.ui

import android.app.AlertDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.webkit.WebView
import app.auth2.SignedInAccountStore
import app.auth2.ContinueAsHandler
import app.auth2.SystemAccountCreator
import app.auth2.SystemAccountManager
import app.util3.Utils2
import app.util3.isRegionChina
import app.util3.AuthenticationHelper
import app.util3.AuthMode
import com.garmin.android.library.mobileauth.ui.mfa.MFAErrorType
import app.auth3.AccountState
import app.auth3.Environment2
import app.auth3.ITServiceTicket
import app.auth.ui.AuthAction
import app.auth.ui.AuthActivityTask
import app.auth.ui.AuthState
import app.auth.ui.AuthSwitchMaps
import app.auth.ui.AuthViewCallbacks
import app.auth.ui.LocateCountryCoroutine
import app.auth.ui.OAuthSignInTask
import app.auth.ui.ScreenNameProvider
import com.garmin.android.library.geolocationrestapi.CountrySettingActivity
import com.garmin.android.library.geolocationrestapi.CountrySettingsActivityLandscape
import com.garmin.android.library.mobileauth.ui.mfa.MFAError
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import uicallbacks.AuthActivitySCList
import app.adapters.CompositionLoader
import uicallbacks.SignInObserver
import uidialogs.DialogUtils
import app.dispatch3.DispatchRunnable
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class AuthenticationActivity : AbstractBaseActivity(), AuthViewCallbacks {

    /**
     * Outcome of system account creation; when it is non-null in DEFAULT mode, onResume finishes
     * at once with -1 for true and 0 for false.
     */
    var createSysAcctResult: Boolean? = null
    /**
     * Flow whose screen is shown; startFlowCoroutine, onPageFinished and onBackPressed branch on
     * it, and the MFA result paths reset it to null.
     */
    var currentFlow: AuthAction? = null
    internal var authConfig: AccountState? = null
    var errorDialog: AlertDialog? = null
    /**
     * True only after hideProgress; it is passed to SystemAccountCreator when a ticket arrives,
     * and reload and dismiss reset it to false.
     */
    var createAccountRequested = false
    /**
     * Cast to Disposable and disposed in onDestroy unless it is already disposed.
     */
    var disposable: AtomicReference<*>? = null
    /**
     * Set when the MFA continue-as activity returns RESULT_OK; from then on onResume returns early
     * and does not start the flow.
     */
    var mfaContinueSucceeded = false
    /**
     * Coroutine started by startFlowCoroutine; onStop cancels it and sets it to null.
     */
    var flowJob: kotlinx.coroutines.Job? = null
    /**
     * Set in onCreate for an allowed caller with no system account; makes onResume open SIGN_IN
     * directly, and makes back on the sign-in screen finish instead of going to WELCOME.
     */
    var directToSignInRequested = false
    val loggerLazy = lazy(ScreenNameProvider.AUTHENTICATION_ACTIVITY)
    /**
     * Holds ContinueAsHandler subscriptions; onStop clears them, which disposes each, so a result
     * arriving after stop is not delivered.
     */
    val disposables = CompositeDisposable()
    /**
     * Stays -1 until setBackgroundIndex stores an index, and getBackgroundIndex returns it unchanged.
     */
    var currentBackgroundIndex = -1
    /**
     * Lets onResume load SIGN_IN for direct sign-in only once; later resumes fall through to
     * startFlowCoroutine.
     */
    var autoSignInPending = true

    override fun isAuthenticated(): Boolean {
        return isDebugBuild
    }

    fun dismissErrorDialog() {
        errorDialog?.dismiss()
    }

    val logger: org.slf4j.Logger
        get() = loggerLazy.value

    companion object {
        /** Loads the screen of [flow] in [activity]. */
        @JvmStatic
        fun navigateToFlow(activity: AuthenticationActivity, flow: AuthAction) {
            activity.loadFlowWithArgs(flow)
        }
    }

    /**
     * Posts a DispatchRunnable with the flow, this activity, the optional bundle and 6 to the UI
     * thread, so callers on any thread can switch screens; the bundle carries arguments such as
     * arg.flow.
     */
    fun loadFlowWithArgs(flow: AuthAction, bundle: Bundle? = null) {
        runOnUiThread(DispatchRunnable(flow, this, bundle, 6))
    }

    /**
     * Does nothing while TERMS_OF_USE, SIGN_IN or CREATE_ACCOUNT is current; otherwise, including
     * when currentFlow is null, it schedules a state update and launches LocateCountryCoroutine.
     */
    fun startFlowCoroutine() {
        val flow = currentFlow
        if (flow != AuthAction.TERMS_OF_USE && flow != AuthAction.SIGN_IN && flow != AuthAction.CREATE_ACCOUNT) {
            scheduleStateUpdate()
            // The scope is created fresh and is not tied to the activity, so flowJob is the only
            // handle for cancelling this work.
            flowJob = (kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default)).launch { LocateCountryCoroutine(this@AuthenticationActivity).run() }
        }
    }

    override fun onPageStarted(view: WebView, url: String, ssoHost: String) {
    }

    override fun getBackgroundIndex(): Int {
        return currentBackgroundIndex
    }

    /**
     * Handles back from the terms screen by the state's ordinal: 0 or 1 finish with result 0 in
     * MULTI mode or return to WELCOME otherwise, 2 loads CONTINUE_AS, and any other ordinal does
     * nothing.
     */
    override fun setAuthState(flow: AuthState) {
        logger.debug("onTermsOfUseBackPressed: flow " + flow.name)
        val ordinal = flow.ordinal
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2) {
                loadFlowWithArgs(AuthAction.CONTINUE_AS)
            }
        } else {
            if (AuthMode.MULTI == AuthenticationHelper.authMode) {
                setResult(0)
                finish()
            } else {
                loadFlowWithArgs(AuthAction.WELCOME)
            }
        }
    }

    override fun showProgress() {
        logger.debug("onClickSwitchAccounts: calling 'SystemAcctMgr.deleteSystemAccount'...")
        SystemAccountManager.deleteSystemAccount(this)
    }

    /**
     * Only URLs containing ssoHost are handled; any exception is swallowed.
     */
    override fun onPageFinished(view: WebView, url: String, ssoHost: String) {
        if (!url.contains(ssoHost)) {
            return
        }
        try {
            // A sign-in page finishing while CREATE_ACCOUNT is current posts AuthActivityTask to
            // the main handler, so that work runs after this callback returns.
            if (url.contains("/sso/signin")) {
                val flow = currentFlow
                if (flow != null && AuthAction.CREATE_ACCOUNT == flow) {
                    getMainHandler().post(AuthActivityTask(this, 0))
                }
            } else {
                url.contains("/sso/createNewAccount")
            }
        } catch (e: Exception) {
        }
    }

    override fun hideProgress() {
        logger.debug("onClickLoadCreateAccount")
        // Marks the run as account creation, then shows the terms screen with arg.flow CREATE_ACCT
        // so it knows which flow follows approval.
        createAccountRequested = true
        val bundle = Bundle(1)
        bundle.putString("arg.flow", "CREATE_ACCT")
        loadFlowWithArgs(AuthAction.TERMS_OF_USE, bundle)
    }

    override fun cancel() {
        logger.debug("onClickSkipSignIn")
        // Skipping sign-in returns 1 to the caller, distinct from RESULT_OK (-1) and
        // RESULT_CANCELED (0).
        setResult(1)
        finish()
    }

    /**
     * Opens the country picker under request code 200 with the preferred environment;
     * onActivityResult reads the chosen country back.
     */
    override fun finishAuth() {
        logger.debug("onClickLoadCountrySelector")
        val ssoEnv = AuthenticationHelper.getPreferredUserEnvironment()
        val isTablet = AuthenticationHelper.getConfig().isPortrait
        // When getConfig().isPortrait is false the landscape picker is used, otherwise the
        // portrait one.
        val activityClass = if (!isTablet) CountrySettingsActivityLandscape::class.java else CountrySettingActivity::class.java
        val intent = Intent(this, activityClass)
        val bundle = Bundle(1)
        bundle.putSerializable("extra.sso.env", ssoEnv)
        intent.putExtras(bundle)
        startActivityForResult(intent, 200)
    }

    override fun getSession(): AccountState? {
        return authConfig
    }

    /**
     * Handles terms approval by ordinal: 0 goes to SIGN_IN, 1 to CREATE_ACCOUNT, 2 runs
     * ContinueAsHandler on io and hands its result or error to CompositionLoader on the main
     * thread; other ordinals do nothing.
     */
    override fun setContinueAction(flow: AuthState) {
        logger.debug("onTermsOfUseApproval: flow " + flow.name)
        val ordinal = flow.ordinal
        if (ordinal == 0) {
            loadFlowWithArgs(AuthAction.SIGN_IN)
        } else if (ordinal == 1) {
            loadFlowWithArgs(AuthAction.CREATE_ACCOUNT)
        } else if (ordinal == 2) {
            // Ordinal 2 requires authConfig; if it is null this throws NullPointerException.
            val accountState = authConfig!!
            val single: Single<Any> = ContinueAsHandler(this, accountState, AuthenticationHelper.getConfig()).subscribeOn(Schedulers.io())
            val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
            val observer = CompositionLoader(this, 16)
            // Added to disposables so that onStop can cancel it.
            disposables.add(single.observeOn(mainScheduler).subscribe({ observer.onSuccess(it) }, { observer.onError(it) }))
        }
    }

    override fun onLoadWebViewResource(view: WebView, url: String, ssoHost: String) {
        // Offline, the web page is abandoned: the screen goes back to WELCOME, or to CONTINUE_AS
        // when an account state is known.
        if (!Utils2.isNetworkConnected(this)) {
            if (authConfig == null) {
                loadFlowWithArgs(AuthAction.WELCOME)
            } else {
                loadFlowWithArgs(AuthAction.CONTINUE_AS)
            }
            return
        }
        val matchesHost = url.contains(ssoHost)
        var ticket: ITServiceTicket? = null
        // A URL on ssoHost carrying ticket= is stopped, replaced with the local loading page, and
        // split into service and ticket to start SystemAccountCreator.
        if (matchesHost && url.contains("ticket=")) {
            try {
                view.stopLoading()
                view.loadUrl("file:///android_asset/loading.html")
                logger.debug("ticket found")
                // For a URL like svc?ticket=abc the parts are svc and abc; if ticket= follows &
                // instead of ?, only one part results, parts[1] throws, the catch logs it and
                // ticket stays null.
                val parts = url.split(Regex("\\?ticket=")).dropLastWhile { it.isEmpty() }.toTypedArray()
                ticket = ITServiceTicket(parts[0], parts[1])
            } catch (e: Exception) {
                logger.error("onLoadWebViewResource", e)
            }
        }
        if (ticket != null) {
            // Passes createAccountRequested along with the ticket; completion or error goes to
            // SignInObserver on the main thread.
            val completable: Completable = SystemAccountCreator(this, ticket, createAccountRequested).subscribeOn(Schedulers.io())
            val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
            val observer = SignInObserver(this, 21)
            completable.observeOn(mainScheduler).subscribe(observer)
        }
    }

    /**
     * Hides the consent fragment, records consent in prefs, notifies consent listeners, then picks
     * the next step from the account state.
     */
    override fun retry() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("CHINA_PRIVACY_CONSENT")
        if (fragment != null) {
            // commitAllowingStateLoss lets this run even after the activity state was saved.
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
        // MULTI mode throws a RuntimeException before any consent is stored.
        when (AuthenticationHelper.authMode) {
            AuthMode.DEFAULT -> Unit
            AuthMode.MULTI ->
                throw RuntimeException("not yet implemented for mode " + AuthenticationHelper.authMode.name)
        }
        // commit writes synchronously, so the flag is stored before any listener runs.
        SignedInAccountStore.prefs.edit().putBoolean("is.shown.privacy.consent", true).commit()
        for (listener in AuthenticationHelper.privacyConsentListeners) {
            // Each listener's exception is caught, so one failing listener does not stop the
            // others.
            try {
                listener.onConsentAccepted()
            } catch (e: Exception) {
            }
        }
        var accountState: app.util3.AccountState? = null
        if (!AuthenticationHelper.shouldSkipAccountCheck()) {
            accountState = AuthenticationHelper.evaluateAccountState(true)
        }
        // No account state, because the check is skipped or none is returned, finishes with
        // RESULT_CANCELED; mapping 1 finishes with RESULT_OK; any other mapping starts the flow in
        // DEFAULT mode.
        val mapping = if (accountState == null) -1 else AuthSwitchMaps.accountStateMapping[accountState.ordinal]
        when (mapping) {
            -1 -> {
                setResult(0)
                finish()
            }
            1 -> {
                setResult(-1)
                finish()
            }
            else -> if (AuthMode.DEFAULT == AuthenticationHelper.authMode) {
                startFlowCoroutine()
            }
        }
    }

    /**
     * Returns whether the account is in a China environment: DEFAULT mode asks isRegionChina on
     * authConfig, MULTI mode checks the multi-user mode's env for CHINA or CHINA_TEST, and a
     * missing mode or env throws.
     */
    override fun isSignedIn(): Boolean {
        if (AuthMode.DEFAULT == AuthenticationHelper.authMode) {
            return isRegionChina(authConfig)
        }
        if (AuthMode.MULTI != AuthenticationHelper.authMode) {
            throw RuntimeException("isChinaEnvironment: unhandled mode")
        }
        val mode = getMultiUserMode()
        if (mode != null) {
            val env = mode.env
            if (env != null) {
                return env == Environment2.CHINA || env == Environment2.CHINA_TEST
            }
        }
        throw RuntimeException("isChinaEnvironment: null 'MultiUserMode'")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 200 is the country picker, 201 the legal gateway, which is only logged, and 202
        // the MFA continue-as activity; result -1 is RESULT_OK, 0 cancelled and 1 error.
        when (requestCode) {
            200 -> if (resultCode == -1) {
                var countrySaved = false
                val stringExtra = data?.getStringExtra("extra.country.code.data")
                if (stringExtra != null) {
                    logger.debug("onActivityResult: country code [$stringExtra]")
                    // Country code CN, compared without case, selects CHINA; every other code
                    // selects PROD.
                    AuthenticationHelper.preferredUserEnvironment =
                        Environment2.valueOf(
                            (if (Locale.CHINA.country.equals(stringExtra, ignoreCase = true)) Environment2.CHINA else Environment2.PROD).name
                        )
                    countrySaved = true
                }
                if (!countrySaved) {
                    logger.warn("onActivityResult: intent extra does not contain 'EXTRA_COUNTRY_CODE_DATA'")
                }
            }
            201 -> logger.debug("onActivityResult: legal gateway")
            202 -> {
                if (resultCode == -1) {
                    // RESULT_OK here requires a data intent; a null one throws.
                    val intent = data!!
                    mfaContinueSucceeded = true
                    logger.warn("handleContinueAsMFAFlowSuccess")
                    val flow = currentFlow
                    if (flow != null) {
                        // Removes the current flow's fragment, found with the flow name as tag,
                        // and clears currentFlow only when that fragment exists.
                        val fragment = supportFragmentManager.findFragmentByTag(flow.name)
                        if (fragment != null) {
                            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                            currentFlow = null
                        }
                    }
                    scheduleStateUpdate()
                    // OAuthSignInTask runs on io with the returned intent, and its outcome goes to
                    // AuthActivitySCList on the main looper.
                    val single: Single<Any> = Single.create(OAuthSignInTask(this, intent)).subscribeOn(Schedulers.io())
                    val handlerScheduler = AndroidSchedulers.from(getMainHandler().looper)
                    val observer = AuthActivitySCList(this, 22)
                    single.observeOn(handlerScheduler).subscribe(observer)
                } else if (resultCode == 0) {
                    logger.warn("onActivityResult: MFA continue as, user cancelled")
                    currentFlow = null
                } else if (resultCode == 1) {
                    val intent = data!!
                    logger.warn("handleContinueAsMFAFlowError")
                    try {
                        val parcelableExtra = intent.getParcelableExtra<Parcelable>("mfa.error")
                        // A missing extra, or one that is not an MFAError, throws out of this
                        // block; finally still clears currentFlow.
                        val mfaError = parcelableExtra!! as MFAError
                        // Only EXCEPTION errors show a dialog; other types only clear currentFlow.
                        if (mfaError.type == MFAErrorType.EXCEPTION) {
                            // Dismissing first keeps at most one error dialog open.
                            dismissErrorDialog()
                            errorDialog = DialogUtils.showAlertDialog(
                                this,
                                getString(R.string.not_you),
                                getString(R.string.calc_something_wrong_error_title) + "\nERR: " + mfaError.message,
                                null
                            )
                        }
                    } finally {
                        currentFlow = null
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        val flow = currentFlow
        // Case numbers follow the enum switch mapping of AuthAction.
        when (if (flow == null) -1 else AuthSwitchMaps.flowMapping[flow.ordinal]) {
            1, 2 -> {
                setResult(0)
                finish()
            }
            3 -> if (AuthMode.MULTI == AuthenticationHelper.authMode) {
                setResult(0)
                finish()
            } else {
                loadFlowWithArgs(AuthAction.WELCOME)
            }
            4 -> {
                // On sign-in, back first steps back inside the web view while it shows the support
                // page and has history; otherwise it goes to WELCOME unless direct sign-in was
                // requested or mode is MULTI, which finish cancelled; with no SIGN_IN fragment
                // nothing happens.
                val fragment = supportFragmentManager.findFragmentByTag("SIGN_IN")
                if (fragment != null) {
                    val frag: MobileAuthAbstractWebFrag = fragment as SignInWebFrag
                    if (frag.webView.url.orEmpty().contains("support.vendor.example") && frag.webView.canGoBack()) {
                        frag.webView.goBack()
                    } else if (!directToSignInRequested && AuthMode.MULTI != AuthenticationHelper.authMode) {
                        loadFlowWithArgs(AuthAction.WELCOME)
                    } else {
                        setResult(0)
                        finish()
                    }
                }
            }
            5 -> {
                // On the terms screen, back is forwarded to the fragment's listener with its flow,
                // so setAuthState decides the next screen.
                val frag = supportFragmentManager.findFragmentByTag("TERMS_OF_USE") as TermsOfUseFrag
                frag.fragListener.setAuthState(frag.flow)
            }
            // Case 6 ignores back entirely.
            6 -> Unit
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Direct sign-in is allowed only for the listed package names and only when no system
        // account exists; otherwise the activity finishes with RESULT_CANCELED.
        if (intent.hasExtra("direct.to.signin.tacx.app")) {
            val stringExtra = intent.getStringExtra("direct.to.signin.tacx.app")
            val allowedApps = setOf(
                "tacx.android", "tacx.android.travis", "tacx.android.dev1",
                "tacx.android.dev2", "tacx.android.staging", "tacx.android.beta",
                "com.garmin.di.sso.sampleapp.tacxtest"
            )
            if (allowedApps.contains(stringExtra)) {
                if (AuthenticationHelper.evaluateAccountState(false) == app.util3.AccountState.NO_SYSTEM_ACCOUNT) {
                    directToSignInRequested = true
                    logger.debug("onCreate: directToSignInTacxApp")
                } else {
                    logger.error("onCreate: app [" + stringExtra + "] should not have called this Android activity, system account already exists")
                    setResult(0)
                    finish()
                }
            } else {
                logger.error("onCreate: app [" + stringExtra + "] not allowed to call 'directToSignInTacxApp'\nallowed -> " + allowedApps)
                setResult(0)
                finish()
            }
        } else {
            logger.debug("onCreate")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val disposable = this.disposable
        if (disposable != null && !(disposable as Disposable).isDisposed) {
            (disposable as Disposable).dispose()
        }
    }

    override fun onPause() {
        super.onPause()
        logger.debug("onPause")
    }

    /**
     * Only DEFAULT mode does anything here; a stored account-creation result finishes first, then
     * a successful MFA continue stops further work, then a pending direct sign-in loads SIGN_IN
     * once, and only otherwise the flow coroutine starts.
     */
    override fun onResume() {
        super.onResume()
        if (AuthMode.DEFAULT == AuthenticationHelper.authMode) {
            if (createSysAcctResult != null) {
                val result = createSysAcctResult!!
                val resultName = if (result) "RESULT_OK" else "RESULT_CANCELED"
                logger.warn("onResume: wasCreateSysAcctSuccessfulWhileAppBackgrounded [" + result + "], sending " + resultName)
                setResult(if (createSysAcctResult!!) -1 else 0)
                finish()
                return
            }
            if (mfaContinueSucceeded) {
                return
            }
            logger.debug("onResume")
            if (directToSignInRequested && autoSignInPending) {
                autoSignInPending = false
                loadFlowWithArgs(AuthAction.SIGN_IN)
                return
            }
            startFlowCoroutine()
        }
    }

    override fun onStop() {
        super.onStop()
        logger.debug("onStop")
        // Clearing disposables and cancelling flowJob means pending work is dropped and onResume
        // starts the flow again; the dialog is dismissed so none stays on a stopped activity.
        disposables.clear()
        val job = flowJob
        if (job != null) {
            job.cancel("activity onStop called")
        }
        flowJob = null
        dismissErrorDialog()
    }

    override fun setBackgroundIndex(backgroundIndex: Int) {
        currentBackgroundIndex = backgroundIndex
    }

    override fun reload() {
        logger.debug("onClickLoadSignIn")
        // Clears createAccountRequested so a later ticket reaches SystemAccountCreator with false,
        // then shows the terms screen with arg.flow SIGN_IN.
        createAccountRequested = false
        val bundle = Bundle(1)
        bundle.putString("arg.flow", "SIGN_IN")
        loadFlowWithArgs(AuthAction.TERMS_OF_USE, bundle)
    }

    override fun dismiss() {
        logger.debug("onClickContinue")
        // Same as reload, except that arg.flow is CONTINUE_AS.
        createAccountRequested = false
        val bundle = Bundle(1)
        bundle.putString("arg.flow", "CONTINUE_AS")
        loadFlowWithArgs(AuthAction.TERMS_OF_USE, bundle)
    }
}
