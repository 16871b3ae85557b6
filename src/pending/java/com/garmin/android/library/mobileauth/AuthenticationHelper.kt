package com.garmin.android.library.mobileauth

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.core.cache.CachedCredentials
import com.garmin.android.library.mobileauth.data.AccountData
import com.garmin.android.library.mobileauth.data.MobileAuthConfig
import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.MobileAuthEnvironment
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import com.garmin.android.library.mobileauth.model.ShareLogsActor
import com.garmin.android.library.mobileauth.network.request.DeleteMfaToken
import com.garmin.android.library.mobileauth.network.request.revokeOAuth2ITToken
import com.garmin.android.library.mobileauth.usecase.AccountPrefs
import com.garmin.android.library.mobileauth.usecase.GetOAuth2ITCredentials
import com.garmin.android.library.mobileauth.usecase.RefreshOAuth2ITCredentials
import com.garmin.logging.LogFactory

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The object holds appContext for the whole process lifetime.
 */
@SuppressLint("StaticFieldLeak")
object AuthenticationHelper {
    private val logger = LogFactory.getLogger("MA#AuthenticationHelper")
    /**
     * Each launched block catches its own exceptions. With a plain Job, an uncaught failure in one
     * child would cancel the scope and every later launch.
     */
    private val coroutineScope = CoroutineScope(
        Job() +
                Dispatchers.Default +
                CoroutineName("MA#AuthenticationHelper")
    )

    enum class AccountState {
        /** There is no system account. */
        NO_SYSTEM_ACCOUNT,

        /** The user is signed in. */
        SIGNED_IN,

        /** A system account exists, but this app is not signed in. */
        SIGNED_OUT,

        /** This app still has a stored account, but the user is no longer signed in; a sign-out is started. */
        TRANSITIONING
    }

    interface SignInListener {
        /**
         * User has signed in.
         */
        fun onSignedIn(account: AccountData, signInType: UserSignInType)

        /**
         * User has requested to share the logs.
         */
        fun onShareLogsRequested(actor: ShareLogsActor)

        /**
         * User changed environment.
         */
        fun onEnvironmentChanged(environment: MobileAuthEnvironment)

        /**
         * User has signed out. [account] is the account stored before sign-out, or null if there was none.
         */
        fun onSignedOut(account: AccountData?)
    }

    enum class UserSignInType {
        /** The account was migrated from GC. */
        ACCT_MIGRATION_GC,

        /** An existing system account was reused without a sign-in UI. */
        CONTINUE_AS_EXISTING,

        /** A user has signed in to IT web */
        IT_WEB_SIGN_IN,

        /** A user has created an account through the IT web UI. */
        IT_WEB_CREATE_ACCT,

        /** A user has signed in via WeChat. */
        SOCIAL_WECHAT,

        /** A user has signed in via QQ. */
        SOCIAL_QQ
    }

    @JvmStatic
    fun evaluateAccountState(logEvaluation: Boolean): AccountState {
        val sysAcct = SystemAcctMgr.getSystemAccount(appContext)
        if (sysAcct == null) {
            // Without a system account, a sign-in fallback still counts as signed in.
            val pfx = appContext.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE)
            if (pfx.contains("is.signin.fallback")) {
                if (logEvaluation) logger.s("evaluate -> ${AccountState.SIGNED_IN.name} (signin fallback)")
                return AccountState.SIGNED_IN
            }
            val result = AccountState.NO_SYSTEM_ACCOUNT
            // Unlike the other outcomes, this is logged even when logEvaluation is false.
            logger.s("evaluate -> ${result.name}")
            return result
        }

        // The same flag controls both logging and whether isSignedIn refreshes. A logged
        // evaluation is also a refreshed one.
        val isSignedIn = isSignedIn(logEvaluation)

        val result = when {
            isSignedIn -> {
                if (logEvaluation) logger.s("evaluate -> ${AccountState.SIGNED_IN.name}")
                AccountState.SIGNED_IN
            }
            AccountPrefs.getGarminAccount(appContext) != null -> {
                logger.s("evaluate -> ${AccountState.TRANSITIONING.name}")
                // This starts a sign-out synchronously as a side effect of the evaluation. Any
                // caller of evaluateAccountState, including requireSignedIn, can trigger it.
                refreshAccountState()
                AccountState.TRANSITIONING
            }
            else -> {
                if (logEvaluation) logger.s("evaluate -> ${AccountState.SIGNED_OUT.name}")
                AccountState.SIGNED_OUT
            }
        }

        return result
    }

    /**
     * @return The account held by the system account, or null if there is none.
     */
    @JvmStatic
    val garminAccount: AccountData?
        get() = SystemAcctMgr.loadAccountData(appContext)

    /**
     * Returns the [OAuth2ITCredentialsResponse], blocking the caller's thread.
     *
     * NOTE: Cannot be invoked from the application's main thread; an exception will be thrown.
     *
     * @return The [OAuth2ITCredentialsResponse].
     * @throws [IllegalAccessException] If called from the application's main thread or if the credential is not
     * configured for this app.
     * @throws [IllegalAccountStateException] If the user is not signed in.
     */
    @JvmStatic
    @WorkerThread
    fun getOAuth2ITCredentials(): OAuth2ITCredentialsResponse {
        // The order matters. The thread and configuration checks throw IllegalAccessException
        // before requireSignedIn, which may itself start a sign-out.
        requireNotMainThread("getOAuth2ITCredentials")
        requireCredentialEnabled("getOAuth2ITCredentials", CredentialType.OAUTH2_IT)
        requireSignedIn("getOAuth2ITCredentials")

        // This passes both the version code stored in preferences (-1 if never stored) and the
        // current appVersionCode.
        val res = GetOAuth2ITCredentials(
            appContext,
            garminAccount ?: throw IllegalAccountStateException(AccountState.NO_SYSTEM_ACCOUNT),
            mobileAuthConfig,
            userEnvironment,
            appContext
                .getSharedPreferences("mobile.auth", Context.MODE_PRIVATE)
                .getLong("app.version.code", -1),
            appVersionCode
        )

        return res.blockingGet()
    }

    /**
     * User's selected environment.
     *
     * @return The [MobileAuthEnvironment].
     */
    @JvmStatic
    val userEnvironment: MobileAuthEnvironment
        get() {
            if (SystemAcctMgr.isUserSignedIn(appContext, mobileAuthConfig, false)) {
                // The fallback account from preferences is used only when both the fallback flag
                // and a stored account exist. Otherwise the environment comes from the system
                // account.
                val useAccountFallback =
                    appContext.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE)
                        .contains("is.signin.fallback") &&
                    appContext.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE)
                        .getString("signedin.account", null) != null

                if (!useAccountFallback)
                    return SystemAcctMgr.getEnvironment(
                        AccountManager.get(appContext),
                        SystemAcctMgr.getSystemAccount(appContext)!!
                    )

                val accountFromPrefs = AccountPrefs.getGarminAccount(appContext)
                if (accountFromPrefs != null)
                    return accountFromPrefs.environment
            }
            // Otherwise use the environment stored in the preferences, if any.
            val envName = appContext.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE)
                .getString("environment", "")
            // An empty or missing name falls back to PROD. A stored name that matches no enum
            // constant makes valueOf throw IllegalArgumentException.
            val environment = if (!TextUtils.isEmpty(envName)) MobileAuthEnvironment.valueOf(envName!!) else null
            return environment ?: MobileAuthEnvironment.PROD
        }

    /**
     * Determines if the user is signed in.
     *
     * @return true if the user is signed in, false otherwise.
     */
    @JvmStatic
    fun isSignedIn(refresh: Boolean): Boolean {
        return SystemAcctMgr.isUserSignedIn(appContext, mobileAuthConfig, refresh)
    }

    /**
     * Refreshes and returns the [OAuth2ITCredentialsResponse], blocking the caller's thread.
     *
     * NOTE: Cannot be invoked from the application's main thread; an exception will be thrown.
     *
     * @return The [OAuth2ITCredentialsResponse].
     * @throws [IllegalAccessException] If called from the application's main thread or if the credential is not
     * configured for this app.
     * @throws [IllegalAccountStateException] If the user is not signed in.
     */
    @JvmStatic
    @WorkerThread
    fun refreshOAuth2ITCredentials(): OAuth2ITCredentialsResponse {
        requireNotMainThread("refreshOAuth2ITCredentials")
        requireCredentialEnabled("refreshOAuth2ITCredentials", CredentialType.OAUTH2_IT)
        requireSignedIn("refreshOAuth2ITCredentials")

        val res = RefreshOAuth2ITCredentials(
            appContext,
            garminAccount ?: throw IllegalAccountStateException(AccountState.NO_SYSTEM_ACCOUNT),
            mobileAuthConfig,
            userEnvironment,
            appVersionCode
        )

        return res.blockingGet()
    }

    @JvmStatic
    fun registerEventListener(signInListener: SignInListener) {
        // Duplicates are skipped by equals, so a listener registered twice is notified only once.
        if (!eventListeners.contains(signInListener)) {
            logger.s("registerEventListener: callback hash ${signInListener.hashCode()}")
            eventListeners.add(signInListener)
        }
    }

    @JvmStatic
    fun setPreferredUserEnvironment(env: MobileAuthEnvironment) {
        // Setting the current environment again does nothing, and in that case listeners are not
        // notified and no sign-out happens.
        if (userEnvironment == env)
            return
        logger.s("setPreferredUserEnvironment: ${env.name}")

        // Persist the chosen environment.
        appContext
            .getSharedPreferences("mobile.auth", Context.MODE_PRIVATE)
            .edit()
            .putString("environment", env.name)
            .commit()

        // Notify listeners
        for (eventListener in eventListeners)
            // Listeners hear about the new environment before the sign-out below, and they run on
            // the caller's thread.
            eventListener.onEnvironmentChanged(env)

        // Sign out of the current account
        refreshAccountState()
    }

    /**
     * This must be initialized before any member that reads it. Otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var mobileAuthConfig: MobileAuthConfig

    var cachedUserId: String? = null
    var cachedCredentials: CachedCredentials? = null

    lateinit var appContext: Context

    /**
     * This is a plain ArrayList. Registration and notification are not synchronized with each
     * other.
     */
    val eventListeners = ArrayList<SignInListener>(2)

    lateinit var httpUserAgent: String

    /**
     * Signs this app out of the shared system account.
     */
    @JvmStatic
    @Synchronized
    fun refreshAccountState() {
        signOut(false)
    }

    /**
     * Marks the system account as signed in on the main thread and notifies listeners.
     */
    @WorkerThread
    fun notifyAccountSignedIn(
        sysAcct: Account,
        acctMgr: AccountManager,
        account: AccountData
    ) {
        // The password update and the listener callbacks run on the main looper, not on the
        // calling worker thread.
        Handler(Looper.getMainLooper()).post {
            // Stamp the account password with the sign-in time.
            acctMgr.setPassword(sysAcct, System.currentTimeMillis().toString())
            for (eventListener in eventListeners) {
                eventListener.onSignedIn(account, UserSignInType.CONTINUE_AS_EXISTING)
            }
        }
    }

    fun notifySignedOut() {
        // Invalidate the sign-in cache
        SystemAcctMgr.invalidateSignInCache()

        // This is read before the stored account is cleared, so listeners receive the account that
        // was signed in, or null if there was none.
        val lastAccountData = AccountPrefs.getGarminAccount(appContext)

        // Clear the stored account
        AccountPrefs.getSharedPrefs(appContext).edit()
            .remove("signedin.account")
            .remove("is.signin.fallback")
            .commit()

        logger.s("signOut: notifying listeners...")
        // Notify listeners
        for (lst in eventListeners)
            lst.onSignedOut(lastAccountData)
    }

    /**
     * Signs the user out. With [withinDeletion] the system account is removed; otherwise only this app's package
     * is removed from it, and the system account is removed once no other app is signed in.
     */
    fun signOut(withinDeletion: Boolean) {
        // This is read once, before any removal, so the environment, tokens and customer GUID stay
        // available to the background jobs after the system account is gone.
        val garminAccount = garminAccount
        if (garminAccount == null) {
            notifySignedOut()
            return
        }

        val authData = garminAccount.authData
        val oauth2ITData = authData?.oauth2ITData
        if (oauth2ITData != null) {
            // Revocation is fire-and-forget. Sign-out continues at once and never waits for or
            // depends on the server call. Failures are only logged.
            coroutineScope.launch {
                try {
                    revokeOAuth2ITToken(garminAccount.environment, oauth2ITData)
                } catch (e: Exception) {
                    logger.r("signOut: revokeOAuth2ITToken", e)
                }
            }
        }

        if (withinDeletion) {
            val log by lazy { LogFactory.getLogger("MA#MFA#") }
            val appId = mobileAuthConfig.clientId
            // *** delete MFA token data if any ***
            try {
                // This runs on the calling thread and must finish before the system account is
                // removed below. A failure is logged and does not stop the removal.
                garminAccount.mfaData?.takeIf { it.isValid() }?.let {
                    DeleteMfaToken(
                        "MA#MFA#",
                        garminAccount.environment, appId, it.token!!, garminAccount.customerGuid
                    ).execute()
                }
            }
            catch (e: Exception) {
                log.r("deleteMFAToken", e)
            }

            SystemAcctMgr.removeAccount(appContext)
        }
        else {
            // Just remove this package from the user data
            val sysAcct = SystemAcctMgr.getSystemAccount(appContext)
            var doFinalDeletion = false
            if (sysAcct != null) {
                // signed in packages
                val acctMgr = AccountManager.get(appContext)
                var pkgs = acctMgr.getUserData(sysAcct, SystemAcctMgr.Key.SIGNED_IN_PACKAGES.name)

                // let go of our local context's package reference
                if (pkgs != null && pkgs.split(":").contains(appContext.packageName)) {
                    // Package names are colon-separated, so the list is split, this name is
                    // dropped as a whole entry, and the rest is joined again. For example,
                    // removing "com.b" from "com.a:com.b" leaves "com.a".
                    pkgs = pkgs.split(":").filter { it != appContext.packageName }.joinToString(":")
                    SystemAcctMgr.LOG.s("signOut: removed package [${appContext.packageName}]")
                    if (pkgs.startsWith(":")) pkgs = pkgs.substring(1)
                    if (pkgs.endsWith(":")) pkgs = pkgs.substring(0, pkgs.length - 1)
                }

                // An empty or absent list means no app is still signed in, so the shared system
                // account itself is removed. Otherwise only this app's prefixed tokens are blanked
                // and the reduced list is written back.
                if (TextUtils.isEmpty(pkgs)) {
                    // *** Remove the system account ***
                    SystemAcctMgr.LOG.s("signOut: no other apps signed in, removing system account...")
                    SystemAcctMgr.removeAccount(appContext)

                    doFinalDeletion = true
                }
                else {
                    // Blank out this app's tokens
                    acctMgr.setUserData(
                            sysAcct,
                            SystemAcctMgr.prefixedKey(appContext, SystemAcctMgr.Key.OAUTH1_CONNECT_USR_TOK),
                            "")
                    acctMgr.setUserData(
                            sysAcct,
                            SystemAcctMgr.prefixedKey(appContext, SystemAcctMgr.Key.OAUTH1_CONNECT_USR_SEC),
                            "")

                    acctMgr.setUserData(
                            sysAcct,
                            SystemAcctMgr.prefixedKey(appContext, SystemAcctMgr.Key.OAUTH2_IT_ACS_TOK),
                            "")
                    acctMgr.setUserData(
                            sysAcct,
                            SystemAcctMgr.prefixedKey(appContext, SystemAcctMgr.Key.OAUTH2_IT_ACS_TOK_EXP_UTC),
                            "")
                    acctMgr.setUserData(
                            sysAcct,
                            SystemAcctMgr.prefixedKey(appContext, SystemAcctMgr.Key.OAUTH2_IT_RFRSH_TOK),
                            "")

                    // update packages
                    acctMgr.setUserData(sysAcct, SystemAcctMgr.Key.SIGNED_IN_PACKAGES.name, pkgs)
                    SystemAcctMgr.LOG.s("signOut: remaining packages [$pkgs]")
                }
            }

            // Invalidate the sign-in cache
            SystemAcctMgr.invalidateSignInCache()

            // In this signOut path, listeners are notified only when other apps remain signed in
            // or there was no system account. When the account was just removed, only the
            // background MFA token deletion runs here.
            if (doFinalDeletion) {
                coroutineScope.launch {
                    try {
                        // The outer catch also covers creating the logger and reading
                        // mobileAuthConfig, so nothing escapes into the scope's Job.
                        val log by lazy { LogFactory.getLogger("MA#MFA#") }
                        val appId = mobileAuthConfig.clientId
                        try {
                            // *** delete MFA token data if any ***
                            garminAccount.mfaData?.takeIf { it.isValid() }?.let {
                                DeleteMfaToken(
                                    "MA#MFA#",
                                    garminAccount.environment, appId, it.token!!, garminAccount.customerGuid
                                ).execute()
                            }
                        }
                        catch (e: Exception) {
                            log.r("deleteMFAToken", e)
                        }
                    }
                    catch (e: Exception) {
                        logger.r("signOut: deleteMFAToken", e)
                    }
                }
            }
            else {
                notifySignedOut()
            }
        }
    }

    fun requireSignedIn(funcName: String) {
        val state = evaluateAccountState(false)
        if (AccountState.SIGNED_IN != state) {
            logger.b("$funcName: current AccountState ${state.name}")
            throw IllegalAccountStateException(state)
        }
    }

    fun requireCredentialEnabled(funcName: String, ct: CredentialType) {
        // The when expression is exhaustive over CredentialType, so adding a constant without a
        // branch here fails compilation.
        val credEnabled = when (ct) {
            CredentialType.OAUTH2_IT -> mobileAuthConfig.oauth2ITEnabled
            CredentialType.OAUTH1_IT -> mobileAuthConfig.oauth1ITEnabled
        }
        if (!credEnabled) {
            val msg = "$funcName: this app's mobile_auth_config.xml does not define credential '${ct.mobileAuthConfigItemName}'"
            logger.b(msg)
            throw IllegalAccessException(msg)
        }
    }

    fun requireNotMainThread(funcName: String) {
        val mainLooper: Looper = Looper.getMainLooper()
        // The check compares thread identity with the main looper's thread, so any other thread
        // passes.
        if (mainLooper.thread == Thread.currentThread()) {
            val msg = "$funcName: cannot be run on main thread"
            logger.b(msg)
            throw IllegalAccessException(msg)
        }
    }

    val accountsUpdateListener: OnAccountsUpdateListener
        get() { return AccountsUpdateListener }

    private object AccountsUpdateListener : OnAccountsUpdateListener {
        override fun onAccountsUpdated(accounts: Array<out Account>) {
            for (account in accounts) {
                // Only the first account matching both name and type is examined, and the method
                // returns after handling it.
                if (account.name == SystemAcctMgr.systemAccountName &&
                    account.type == SystemAcctMgr.systemAccountPackageName) {
                    val context = appContext
                    val cfg = mobileAuthConfig
                    val isSignedIn = SystemAcctMgr.isUserSignedIn(context, cfg, true)

                    // A stored account whose customer or environment differs from the system account, or a stored
                    // account while the user is not signed in, is an account transition.
                    val accountFromPrefs: AccountData? = AccountPrefs.getGarminAccount(context)
                    // A transition occurs when a stored app account exists but the user is not
                    // signed in, or when both exist but the customer GUID or environment differs.
                    // A signed-in user without a stored account is not a transition.
                    val isTransition = if (isSignedIn || accountFromPrefs == null) {
                        if (accountFromPrefs != null) {
                            val acctMgr: AccountManager = AccountManager.get(context)
                            // Is the customer GUID different?
                            val csGuid1 = SystemAcctMgr.getCustomerGuid(acctMgr, account)
                            val csGuid2 = accountFromPrefs.customerGuid
                            if (csGuid1 != csGuid2) {
                                SystemAcctMgr.LOG.s(
                                    "isAccountTransition: TRUE (customer GUID mismatch " +
                                            "-> sys acct $csGuid1 != app $csGuid2)"
                                )
                                true
                            } else {
                                // Is the environment different?
                                val env1 = SystemAcctMgr.getEnvironment(acctMgr, account)
                                val env2 = accountFromPrefs.environment
                                if (env1 != env2) {
                                    SystemAcctMgr.LOG.s(
                                        "isAccountTransition: TRUE (environment mismatch " +
                                                "-> sys acct $env1 != app $env2)"
                                    )
                                    true
                                } else {
                                    SystemAcctMgr.LOG.s("isAccountTransition: false")
                                    false
                                }
                            }
                        } else {
                            SystemAcctMgr.LOG.s("isAccountTransition: false")
                            false
                        }
                    } else {
                        SystemAcctMgr.LOG.s("isAccountTransition: TRUE (user not signed in, but 'garminAccountFromPrefs' exists)")
                        true
                    }

                    if (isTransition) {
                        logger.s("sysAcctUpdateListener -> account transition true, calling 'signOut'...")
                        refreshAccountState()
                    } else {
                        logger.s("sysAcctUpdateListener -> account transition false, nothing to do")
                    }
                    return
                }
            }

            // No GARMIN system account, sign out..
            logger.s("sysAcctUpdateListener -> no GARMIN system account available, calling 'signOut'...")
            refreshAccountState()
        }
    }

    /**
     * -1 means no version code has been set.
     */
    var appVersionCode = -1L
}
