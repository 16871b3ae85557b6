/*
 * Holds the app's process-wide sign-in state in one object and routes account questions through
 * it. It reads the system account through SystemAccountManager, the stored signed-in account and
 * preferences through SignedInAccountStore, and the config through mobileAuthConfigLazy. Many
 * entry points first call assertDefaultLibraryMode, so they throw unless libraryMode is DEFAULT.
 * The OAuth2 credential fetchers instead branch on the mode and take an explicit account in the
 * other modes. appContext and the other lateinit fields must be assigned before any call reads
 * them. Sign-out and environment changes are reported to the registered CredentialCallback
 * listeners in eventListeners.
 */
package app.util3

import accountstore.AccountStoreInitializers
import app.auth2.OAuth2DICredentialFetcher
import app.auth2.CredentialFetcher as OAuth2ITCredentialFetcher
import app.auth2.SignedInAccountStore
import app.auth2.SystemAccountManager
import app.dispatch3.DispatchRunnable as AccountUpdateRunnable
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.auth3.AuthType as CredentialType
import app.auth3.Environment2 as Environment
import app.auth3.MobileAuthConfig
import app.auth3.AccountState as UserAccount
import app.auth.request.AuthRequest
import app.auth3.GCUserTokenValidatorResponse
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.ui.tsb.divers.cards.CallbackDispatcher
import exchange.ExchangeTask
import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import providers.ContextStringProvider

object AuthenticationHelper {

    /**
     * Nearly every account call reads this, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Filled by startServices with the lazily loaded config, and null until then.
     */
    @JvmField
    var appMobileAuthConfig: MobileAuthConfig? = null

    /**
     * This and lastEnvironmentName are set by loadState from the stored signed-in account.
     */
    @JvmField
    var lastAccountName: String? = null

    @JvmField
    var lastEnvironmentName: String? = null

    /**
     * Set by startServices from isPendingChinaPrivacyConsent, which returns false in the shown
     * code.
     */
    @JvmField
    var hasPendingConsent = false

    @JvmField
    val LOG = Utils2.getLogger("AuthenticationHelper")

    /**
     * The SupervisorJob keeps one failed child, such as the log job that notifyEventListeners
     * launches, from cancelling the others; work runs on the IO dispatcher.
     */
    @JvmField
    val scope = AncsProtoHelper.createCoroutineScope("AuthenticationHelper", SupervisorJob() + Dispatchers.IO)

    /**
     * A plain ArrayList. addEventListener keeps duplicates out, and
     * clearAccountAndNotifyListeners, notifyEventListeners and the preferredUserEnvironment setter
     * iterate it in insertion order.
     */
    @JvmField
    val eventListeners = ArrayList<CredentialCallback>(2)

    /** Told when the user accepts the privacy consent on the sign-in screen. */
    val privacyConsentListeners = ArrayList<PrivacyConsentListener>(1)

    /** The account check needs the default library mode, which [evaluateAccountState] asserts. */
    @JvmStatic
    fun shouldSkipAccountCheck(): Boolean = libraryMode != LibraryMode.DEFAULT

    /**
     * Each of these lazies runs its Services initializer on the first read of value and caches the
     * result. The default synchronized mode runs the initializer at most once, even across
     * threads.
     */
    @JvmField
    val mobileAuthConfigLazy = lazy(Services.mobileAuthConfig)

    @JvmField
    val accountNameLazy = lazy(Services.accountName)

    @JvmField
    val environmentLazy = lazy(Services.environment)

    /**
     * DEFAULT permits the calls guarded by assertDefaultLibraryMode; any other value makes the
     * credential fetchers require a caller-supplied account.
     */
    @JvmField
    var libraryMode = LibraryMode.DEFAULT

    @JvmField
    val credentialsLazy = lazy(Services.credentials)

    @JvmField
    val userAgentLazy = lazy(Services.userAgent)

    @JvmField
    val tokenLazy = lazy(Services.token)

    @JvmField
    val refreshLazy = lazy(Services.refresh)

    /**
     * A single instance, so that each registration in addSystemAccountUpdateListener uses the same
     * object; AccountManager rejects a second registration with IllegalStateException, which that
     * method logs.
     */
    @JvmField
    val accountListener = SystemAccountUpdateListener()

    /** The application context under the name the initializer sets it by. */
    var context: Context
        get() = appContext
        set(value) {
            appContext = value
        }

    /** Set once by AuthenticationPartialInitializer. */
    lateinit var config: MobileAuthConfig

    lateinit var userAgent: String

    /**
     * Returned by clientUserAgent; reading it before it is assigned throws.
     */
    lateinit var clientInfo: String

    /** The short user agent, sent as X-Garmin-User-Agent. */
    @JvmStatic
    fun clientUserAgent(): String = clientInfo

    /** The library mode under the name the initializer sets it by. */
    var authMode: AuthMode
        get() = libraryMode
        set(value) {
            libraryMode = value
        }

    /**
     * Read by checkInitialized, and stays false until it is set from outside this object.
     */
    @JvmField
    var initialized = false

    /** Throws UninitializedPropertyAccessException while the sign-in config is not set yet. */
    @JvmStatic
    fun ensureInitialized() {
        // Reading the lateinit property is the check itself; the value is discarded.
        config
    }

    /** Starts listening to the system accounts. */
    @JvmStatic
    fun initialize() {
        // Before registering the listener, this may also sign out orphaned credentials; its
        // Boolean result is dropped here.
        addSystemAccountUpdateListener()
    }

    @JvmStatic
    fun initialize(listener: CredentialCallback) {
        addEventListener(listener)
    }

    @JvmStatic
    fun isSignedIn(refresh: Boolean): Boolean = isUserSignedIn(refresh)

    /** Loads the stored sign-in state: the name and environment of the last signed-in account. */
    @JvmStatic
    fun loadState() {
        // The safe calls set both fields to null when no signed-in account is stored.
        val account = SignedInAccountStore.loadSignedInAccount()
        lastAccountName = account?.customerName
        lastEnvironmentName = account?.environment?.name
    }

    /** Loads the config that the sign-in services run with, and whether a privacy consent is pending. */
    @JvmStatic
    fun startServices() {
        // Reading mobileAuthConfig forces the lazy config to load here rather than on the first
        // account call.
        appMobileAuthConfig = mobileAuthConfig
        hasPendingConsent = isPendingChinaPrivacyConsent()
    }

    // The getter forms under which Kotlin callers read the properties of this object.
    @JvmName("configOf")
    fun getConfig(): MobileAuthConfig = config

    @JvmName("appContextOf")
    fun getAppContext(): Context = appContext

    @JvmName("preferredUserEnvironmentOf")
    fun getPreferredUserEnvironment(): Environment = preferredUserEnvironment

    @JvmName("activeAccountOf")
    fun getActiveAccount(): UserAccount? = activeAccount

    @JvmName("configDisplayNameOf")
    fun getConfigDisplayName(): String = configDisplayName

    @JvmName("mobileAuthConfigOf")
    fun getMobileAuthConfig(): MobileAuthConfig = mobileAuthConfig

    /**
     * Calls the token-valid endpoint for the given user token and reads the answer. A 200 with a
     * body returns false if exists, accessToken or authorized is false. The flags are checked in
     * that order, so only the first failing one is logged. A 401 returns false. Any other code, or
     * a 200 without a body, returns true. Example: 200 with exists true and accessToken false logs
     * "accessToken: false" and returns false. A missing flag makes JSONObject.getBoolean throw
     * JSONException.
     */
    @JvmStatic
    fun isOAuth1ConnectCredentialValid(environment: Environment, oAuth1ConnectData: OAuth1ConnectData): Boolean {
        assertDefaultLibraryMode("isOAuth1ConnectCredentialValid")
        val config = mobileAuthConfig
        val path = "/oauth-service/oauth/${oAuth1ConnectData.userToken}/valid"
        // The !! throws NullPointerException when the config has no OAuth1 connect settings for
        // this environment.
        val request = AuthRequest(
            oAuth1ConnectData, path, environment, config.getOAuth1ConnectConfig(environment)!!
        )
        // The cast throws ClassCastException if the task yields any other result type.
        val response = ExchangeTask(CallbackDispatcher(request, 26)).execute() as GCUserTokenValidatorResponse
        val code = response.responseCode
        if (200 == code) {
            val body = response.jsonStr
            if (body != null) {
                val json = JSONObject(body)
                val reason = when {
                    !json.getBoolean("exists") -> "exists: false"
                    !json.getBoolean("accessToken") -> "accessToken: false"
                    !json.getBoolean("authorized") -> "authorized: false"
                    else -> null
                }
                if (reason != null) {
                    LOG.warn("isOAuth1ConnectCredentialValid: $reason")
                    return false
                }
            }
        } else if (401 == code) {
            return false
        }
        return true
    }

    /**
     * Removes the stored signed-in account and the fallback flag, then calls onSignOut on each
     * listener. AccountManager is not called here.
     */
    @JvmStatic
    fun clearAccountAndNotifyListeners() {
        assertDefaultLibraryMode("removeAccountFromSharedPrefsAndNotifyListeners")
        SystemAccountManager.lastSignInCheckMillis.set(0L)
        SignedInAccountStore.loadSignedInAccount()
        // commit writes synchronously, so both keys are gone before any listener hears onSignOut.
        SignedInAccountStore.prefs.edit()
            .remove("signedin.account").remove("is.signin.fallback")
            .commit()
        LOG.debug("signOut: notifying listeners...")
        eventListeners.forEach { it.onSignOut() }
    }

    @JvmStatic
    fun addSystemAccountUpdateListener(): Boolean {
        assertDefaultLibraryMode("addSysAcctUpdateListener")
        return try {
            signOutIfOrphanedCredentialExists()
        } catch (ex: Throwable) {
            false
        } finally {
            try {
                // The false argument means the listener is not invoked at once with the current
                // account list.
                AccountManager.get(appContext)
                    .addOnAccountsUpdatedListener(accountListener, Handler(appContext.mainLooper), false)
                LOG.debug("addSysAcctUpdateListener")
            } catch (ex: IllegalStateException) {
                LOG.error("addSysAcctUpdateListener: AccountManager listener already added. Is the app calling initialize more than once?")
            }
        }
    }

    @JvmStatic
    fun notifyEventListeners(from: String) {
        LOG.debug("callEventListenersShareLogs")
        eventListeners.forEach {
            try {
                it.onRefresh()
            } catch (ex: Exception) {
                // a failing listener must not keep the others from being notified
            }
        }
        scope.launch(block = LogEventEffect(from, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    @JvmStatic
    fun evaluateAccountState(log: Boolean): AccountState {
        assertDefaultLibraryMode("evaluate")
        isPendingChinaPrivacyConsent()
        val account = SystemAccountManager.getSystemAccount(appContext)
        if (account == null) {
            // contains checks only that the key is present, so a stored false value still counts
            // as fallback.
            if (SignedInAccountStore.prefs.contains("is.signin.fallback")) {
                if (log) LOG.debug("evaluate -> SIGNED_IN (signin fallback)")
                return AccountState.SIGNED_IN
            }
            LOG.debug("evaluate -> NO_SYSTEM_ACCOUNT")
            return AccountState.NO_SYSTEM_ACCOUNT
        }
        return if (isUserSignedIn(log)) {
            if (log) LOG.debug("evaluate -> SIGNED_IN")
            AccountState.SIGNED_IN
        } else if (SignedInAccountStore.loadSignedInAccount() != null) {
            LOG.debug("evaluate -> TRANSITIONING")
            // signOut blocks this thread until it finishes, before TRANSITIONING is returned.
            signOut()
            AccountState.TRANSITIONING
        } else {
            if (log) LOG.debug("evaluate -> SIGNED_OUT")
            AccountState.SIGNED_OUT
        }
    }

    @JvmStatic
    val activeAccount: UserAccount?
        get() {
            // Read anew from the system account on every access; it is not cached.
            assertDefaultLibraryMode("getActiveAccount")
            return SystemAccountManager.readAccount(appContext)
        }

    @JvmStatic
    val accountName: String
        get() = accountNameLazy.value

    /** [accountName] under the names its callers use. */
    @JvmStatic
    val accountNameLazyValue: String
        @JvmName("accountNameLazyValueOf") get() = accountNameLazy.value

    @JvmStatic
    fun getAccountNameLazyValue(): String = accountNameLazy.value

    @JvmStatic
    fun getEnvironmentLazy() = environmentLazy

    // the configured IT client id (sent as x-garmin-client-id and appid), "unknown" if none is set
    @JvmStatic
    val configDisplayName: String
        get() = sequenceOf(mobileAuthConfig.oAuth2ITClientId, "unknown").filterNotNull().first()

    @JvmStatic
    val mobileAuthConfig: MobileAuthConfig
        get() = mobileAuthConfigLazy.value

    @JvmStatic
    suspend fun getOAuth2DICredentialsSuspend(): OAuth2DICredentialsResponse {
        // Throws IllegalAccessException before switching threads when OAUTH2_DI is not enabled in
        // the config; the fetch itself then runs on IO.
        assertCredentialDefined("getOAuth2DICredentials", CredentialType.OAUTH2_DI)
        return withContext(Dispatchers.IO) { oAuth2DiCredentialsCoroutine(null) }
    }

    /** Asks the server whether the active account's OAuth1 credential is still valid; false without one. */
    @JvmStatic
    suspend fun isOAuth1ConnectCredentialValid(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val check = IsOAuth1CredentialValidAction(1, null) as suspend () -> Any?
        return withContext(Dispatchers.IO) { check() as Boolean }
    }

    @JvmStatic
    var preferredUserEnvironment: Environment
        get() {
            assertDefaultLibraryMode("getPreferredUserEnvironment")
            isPendingChinaPrivacyConsent()
            if (SystemAccountManager.isSignedIn(appContext, mobileAuthConfig, false)) {
                if (!Utils2.isSignInFallback()) {
                    val manager = AccountManager.get(appContext)
                    // Throws NullPointerException if no system account is found at this point.
                    val account = SystemAccountManager.getSystemAccount(appContext)!!
                    return SystemAccountManager.getEnvironment(manager, account)
                }
                val signedInAccount = SignedInAccountStore.loadSignedInAccount()
                if (signedInAccount != null) {
                    return signedInAccount.environment
                }
            }
            val string = SignedInAccountStore.prefs.getString("environment", "")
            var environment: Environment? = null
            if (!TextUtils.isEmpty(string)) {
                environment = Environment.valueOf(string!!)
            }
            return environment ?: Environment.PROD
        }
        set(env) {
            assertDefaultLibraryMode("setPreferredUserEnvironment")
            // The comparison uses the getter's resolved value, so setting PROD while nothing is
            // stored and nobody is signed in writes nothing and signs no one out.
            if (preferredUserEnvironment == env) return
            LOG.debug("setPreferredUserEnvironment: ${env.name}")
            SignedInAccountStore.prefs.edit()
                .putString("environment", env.name).commit()
            eventListeners.forEach { it.onError(env) }
            signOut()
        }

    @JvmStatic
    fun isPendingChinaPrivacyConsent(): Boolean {
        assertDefaultLibraryMode("isPendingChinaPrivacyConsent")
        // loads the config
        mobileAuthConfig
        return false
    }

    @JvmStatic
    fun isUserSignedIn(refresh: Boolean): Boolean {
        assertDefaultLibraryMode("isUserSignedIn")
        isPendingChinaPrivacyConsent()
        return SystemAccountManager.isSignedIn(appContext, mobileAuthConfig, refresh)
    }

    @JvmStatic
    fun onContinueAsSucceeded(sysAcct: Account, acctMgr: AccountManager, account: UserAccount) {
        assertDefaultLibraryMode("onContinueAsSucceeded")
        Handler(Looper.getMainLooper()).post(AccountUpdateRunnable(acctMgr, sysAcct, account, 2))
    }

    @JvmStatic
    fun addEventListener(l: CredentialCallback) {
        if (!eventListeners.contains(l)) {
            LOG.debug("registerEventListener")
            eventListeners.add(l)
        }
    }

    @JvmStatic
    fun getOAuth2DICredentials(
        apiName: String, forceRefresh: Boolean, multiUserAuthAccount: UserAccount?
    ): OAuth2DICredentialsResponse {
        var isMultiUserAuth = false
        val account: UserAccount?
        val token: String?
        if (libraryMode == LibraryMode.DEFAULT) {
            assertSignedIn(apiName)
            account = activeAccount!!
            token = ContextStringProvider(17).get(appContext)
        } else {
            if (multiUserAuthAccount == null) {
                throw IllegalAccessException(
                    "$apiName: [multiUserAuthAcmeAccount] is null, API is for " +
                        "multi-user-auth library module only, not for app use"
                )
            }
            lazy(AccountStoreInitializers.tokenStore)
            var cachedToken = multiUserAuthAccount.mfaTokenData
            // a cached token that is no longer usable is dropped from the account
            if (cachedToken != null && (!cachedToken.isValid() || Utils2.isExpired(cachedToken.tokenExpiryUtc!!))) {
                multiUserAuthAccount.mfaTokenData = null
                cachedToken = null
            }
            token = cachedToken?.tokenVal
            isMultiUserAuth = true
            account = multiUserAuthAccount
        }
        try {
            val response = if (forceRefresh) {
                val context = appContext
                val credentials = account!!.credentials!!
                OAuth2DICredentialFetcher(
                    "RefreshOAuth2DICredentials", context, credentials, mobileAuthConfig,
                    account.environment, account.customerGUID, isMultiUserAuth, token, libraryMode
                ).fetcher()
            } else {
                val context = appContext
                val credentials = account!!.credentials!!
                OAuth2DICredentialFetcher(
                    context, credentials, mobileAuthConfig,
                    account.environment, account.customerGUID, isMultiUserAuth, token, libraryMode
                ).fetcher()
            }
            // A null or wrongly typed response throws inside the try, so it is logged and rethrown
            // like a fetch error.
            return response!! as OAuth2DICredentialsResponse
        } catch (ex: Throwable) {
            LOG.error(apiName, ex)
            throw Utils2.findRateLimitException(ex) ?: ex
        }
    }

    @JvmStatic
    fun fetchOAuth2ITCredentials(
        forceRefresh: Boolean, multiUserAuthAccount: UserAccount?
    ): OAuth2ITCredentialsResponse {
        val account: UserAccount
        if (libraryMode == LibraryMode.DEFAULT) {
            if (multiUserAuthAccount != null) throw IllegalAccessException(
                "getOAuth2ITCredentials: passing [multiUserAuthAcmeAccount] object is only allowed by the multi-user-auth library module")
            assertSignedIn("getOAuth2ITCredentials")
            account = activeAccount!!
        } else {
            account = multiUserAuthAccount ?: throw IllegalAccessException(
                "getOAuth2ITCredentials: [multiUserAuthAcmeAccount] is null, API is for " +
                    "multi-user-auth library module only, not for app use"
            )
        }
        val environment = account.environment
        try {
            val response = if (forceRefresh) {
                OAuth2ITCredentialFetcher(
                    "RefreshOAuth2ITCredentials", appContext, account, mobileAuthConfig,
                    environment, libraryMode, 1
                ).fetcher()
            } else {
                OAuth2ITCredentialFetcher(
                    "GetOAuth2ITCredentials", appContext, account, mobileAuthConfig,
                    environment, libraryMode, 0
                ).fetcher()
            }
            return response!! as OAuth2ITCredentialsResponse
        } catch (ex: Throwable) {
            LOG.error("getOAuth2ITCredentials", ex)
            throw Utils2.findRateLimitException(ex) ?: ex
        }
    }

    @JvmStatic
    @Synchronized
    fun signOut() {
        assertDefaultLibraryMode("signOut")
        runBlocking(Dispatchers.IO) { app.util3.signOut() }
    }

    @JvmStatic
    fun signOutIfOrphanedCredentialExists(): Boolean {
        assertDefaultLibraryMode("signOutIfOrphanedCredentialExists")
        val firstLaunch = SignedInAccountStore.prefs.getBoolean("is.first.launch", true)
        if (firstLaunch) {
            // apply updates the in-memory preferences at once, so a later call in the same process
            // already reads false.
            SignedInAccountStore.prefs.edit().putBoolean("is.first.launch", false).apply()
        }
        if (firstLaunch) {
            val packageNames = SystemAccountManager.getSignedInPackageNames(appContext, true) ?: return false
            if (packageNames.contains(appContext.packageName)) {
                try {
                    LOG.debug("orphaned credentials found, calling 'signOut' to clean up...")
                    signOut()
                } catch (ex: Throwable) {
                }
                return true
            }
        }
        return false
    }

    /** Throws unless AuthenticationPartialInitializer has finished setting up this object. */
    @JvmStatic
    fun checkInitialized(apiName: String) {
        if (!initialized) {
            val message = "$apiName: the library is not initialized"
            LOG.error(message)
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    fun assertSignedIn(apiName: String) {
        val state = evaluateAccountState(false)
        if (AccountState.SIGNED_IN != state) {
            LOG.error("$apiName: current AccountState ${state.name}")
            throw IllegalAccountStateException(state.name)
        }
    }

    @JvmStatic
    fun assertCredentialDefined(apiName: String, credentialType: CredentialType) {
        // isCredentialEnabled decides, and a disabled credential throws IllegalAccessException
        // naming its key.
        if (!mobileAuthConfig.isCredentialEnabled(credentialType)) {
            val message = "$apiName: this app's mobile_auth_config.xml does not define credential '" +
                "${credentialType.key}'"
            LOG.error(message)
            throw IllegalAccessException(message)
        }
    }

    @JvmStatic
    @Throws(IllegalAccessException::class)
    fun assertNotOnMainThread(apiName: String) {
        // Compares the main looper's thread with the current one, so any background thread passes.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            val message = "$apiName: cannot be run on main thread"
            LOG.error(message)
            throw IllegalAccessException(message)
        }
    }

    @JvmStatic
    fun assertDefaultLibraryMode(apiName: String) {
        // apiName only labels the message; the check depends on libraryMode alone.
        if (libraryMode != LibraryMode.DEFAULT) {
            val message = "use of function '$apiName' is restricted to library mode DEFAULT"
            LOG.error(message)
            throw RuntimeException(message)
        }
    }
}
