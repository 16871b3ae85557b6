/*
 * Gathers account and sign-in helpers around AuthenticationHelper and reacts to its credential
 * callbacks. Getters read the active account for name, ID, role and image, while preferences hold
 * the profile country and the account-creation flag. The credential fetchers wrap the IT and DI
 * OAuth2 calls and turn any failure into a logged null. The callbacks record analytics and
 * onboarding flags on sign-in, cancel notifications and launch a clean-up runner on sign-out, and
 * open the diagnostic report screen only while the app is in the foreground.
 */
package app.dive.util3

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import app.adapters.AppHelpers
import app.auth2.RateLimitPolicy
import app.auth3.AccountState
import app.auth3.AuthType as AuthType2
import app.auth3.Environment2
import app.auth3.OAuth1ConnectConsumer
import config2.ServerEnvironment
import app.preferences.PreferencesUtil
import app.background.ForegroundTracker
import app.util3.AccountType
import app.util3.AuthenticationHelper
import app.util3.CredentialCallback
import app.util5.GeneralUtils
import app.util6.TypeUtils
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.network.gc.api.UserLocationDto
import com.garmin.android.apps.dive.network.it.api.SsoApi
import com.garmin.android.apps.dive.ui.more.help.DiagnosticReportActivity
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object SsoUtil : CredentialCallback {
    private const val TAG = "SSOUtil"

    /**
     * A supervisor scope means a failing sign-out runner does not cancel this scope for later
     * launches.
     */
    val scope = CoroutineScope(SupervisorJob())

    /**
     * When set, this overrides the account's customer name in getDisplayName.
     */
    var cachedDisplayName: String? = null
    var cachedCountry: String? = null

    /** This object, under the name its Java and Kotlin callers use. */
    @JvmField
    val instance: SsoUtil = this

    val displayName: String
        @JvmName("displayNameValue") get() = getDisplayName() ?: ""

    /**
     * This is renamed in the same way as displayName, because getAccountId is already declared.
     */
    val accountId: Long
        @JvmName("accountIdValue") get() = getAccountId()

    /** The signed-in account's profile image URL; null when signed out or when it has none. */
    val profileImageUrl: String?
        get() = AuthenticationHelper.getActiveAccount()?.customerImageURL

    /**
     * This is renamed for the same reason, because getServiceConfig is already declared.
     */
    val serviceConfig: ServerEnvironment
        @JvmName("serviceConfigValue") get() = getServiceConfig()

    fun displayName(): String? = getDisplayName()

    fun isSignedIn(refresh: Boolean): Boolean = AuthenticationHelper.isSignedIn(refresh)

    fun isUserSignedIn(refresh: Boolean): Boolean = AuthenticationHelper.isUserSignedIn(refresh)

    /** The server environment that the signed-in account uses. */
    fun currentEnvironment(): ServerEnvironment = getServiceConfig()

    /** The sign-in environment the user chose. */
    fun getEnvironment(): Environment2 = AuthenticationHelper.getPreferredUserEnvironment()

    @JvmStatic
    fun getServiceConfig(): ServerEnvironment {
        // The server environment is derived anew on each call from the preferred sign-in
        // environment.
        return GeneralUtils.toGarminEnvironment(AuthenticationHelper.getPreferredUserEnvironment())
    }

    fun getUserProfileCountry(): String? {
        // Reads the value that updateUserCountry stores.
        return PreferencesUtil.getStringPreference("userProfileCountry", true)
    }

    fun isAccountVerified(): Boolean {
        // Returns false when signed out or when connect data is missing; it is true only with the
        // tester role flag set.
        return AuthenticationHelper.getActiveAccount()?.connectData?.userHasMBTesterRole ?: false
    }

    fun fetchOAuth2ITData(): OAuth2ITData? {
        return try {
            // Any exception from these checks or from the fetch ends in the catch, which logs it
            // and returns null.
            AuthenticationHelper.checkInitialized("getOAuth2ITCredentials")
            AuthenticationHelper.assertCredentialDefined("getOAuth2ITCredentials", AuthType2.OAUTH2_IT)
            val credential = AuthenticationHelper.fetchOAuth2ITCredentials(false, null)
            if (credential.success) {
                credential.oAuth2ITData
            } else {
                // An unsuccessful result is turned into an exception, so it shares the single
                // logging path.
                throw Exception(credential.error)
            }
        } catch (e: Exception) {
            AppLogger.e(TAG, "Failed to get it oauth 2: ${e.message}")
            null
        }
    }

    /**
     * The active account's DI OAuth2 credentials, the bearer tokens of the app's own services.
     * Null on any failure; the error is logged.
     */
    suspend fun fetchDiOAuth2Credentials(): OAuth2DIData? {
        return try {
            // This is the suspending variant; unlike the IT fetchers, no initialization or
            // credential checks run first.
            val credential = AuthenticationHelper.getOAuth2DICredentialsSuspend()
            if (credential.success) credential.oAuth2DIData else throw Exception(credential.error)
        } catch (e: Exception) {
            AppLogger.e(TAG, "Failed to get di oauth 2: ${e.message}")
            null
        }
    }

    /** As fetchDiOAuth2Credentials, but the token is refreshed first. */
    suspend fun refreshDiOAuth2Credentials(): OAuth2DIData? {
        return try {
            // The blocking credential call runs on the IO dispatcher, so the caller's thread is
            // not held.
            val credential = withContext(Dispatchers.IO) {
                AuthenticationHelper.getOAuth2DICredentials("refreshOAuth2DICredentials", true, null)
            }
            if (credential.success) credential.oAuth2DIData else throw Exception(credential.error)
        } catch (e: Exception) {
            AppLogger.e(TAG, "Failed to refresh di oauth 2: ${e.message}")
            null
        }
    }

    fun getAccountId(): Long {
        // -1 stands for no active account or no profile ID.
        return AuthenticationHelper.getActiveAccount()?.connectData?.userProfileID ?: -1
    }

    fun getDisplayName(): String? {
        // The trailing empty string means this never returns null despite its type; the cached
        // name wins over the account's name.
        return cachedDisplayName ?: AuthenticationHelper.getActiveAccount()?.customerName ?: ""
    }

    fun hasCreatedAccount(): Boolean {
        // A null preference reads as false.
        return PreferencesUtil.getBooleanPreference("hasCreatedAccount", true) ?: false
    }

    fun getOAuth1Consumer(): OAuth1ConnectConsumer {
        // Picks the OAuth1 consumer endpoint for the preferred environment; a missing consumer
        // config throws instead of returning null.
        return AuthenticationHelper.getConfig().oAuth1ConnectConsumerConfig?.getEndpointFor(AuthenticationHelper.getPreferredUserEnvironment())
            ?: throw Exception("Null OAuth1ConnectConsumerConfig")
    }

    fun refreshOAuth2ITData(): OAuth2ITData? {
        return try {
            AuthenticationHelper.checkInitialized("refreshOAuth2ITCredentials")
            val authType = AuthType2.OAUTH2_IT
            AuthenticationHelper.assertCredentialDefined("refreshOAuth2ITCredentials", authType)
            // A cached rate-limit entry for this type cuts the refresh short: its response code is
            // thrown as a RateLimitException, caught below, and null is returned without calling
            // fetchOAuth2ITCredentials.
            val cachedCredential = RateLimitPolicy.getCachedCredential(authType)

            cachedCredential?.let {
                throw RateLimitException(it.responseCode, "", null)
            }

            val credential = AuthenticationHelper.fetchOAuth2ITCredentials(true, null)
            if (credential.success) {
                credential.oAuth2ITData
            } else {
                throw Exception(credential.error)
            }
        } catch (e: Exception) {
            AppLogger.e(TAG, "Failed to refresh it oauth 2: ${e.message}")
            null
        }
    }

    suspend fun updateUserCountry() {
        // Step 1: Try to get country from the user profile location
        val locationDto: UserLocationDto? = GcUserProfileApi.getUserProfileLocation().await()
        val country: String = locationDto?.countryCode
            // Step 2: Fall back to the last "where am I" country code
            ?: PreferencesUtil.getStringPreference(
                "WhereAmICountryCode",
                true
            )
            // Step 3: Default to the app's locale
            ?: TypeUtils.resolveChineseLocale(AppHelpers.getAppContext()).country

        // The stored country is overwritten on every run; getUserProfileCountry reads it back.
        PreferencesUtil.putStringPreference("userProfileCountry", country, true)
    }

    suspend fun buildLoginUrl(service: String): String {
        // A fresh login token is requested for every URL built.
        val token = SsoApi.requestLoginToken(service).token
        val ssoLoginPath = "sso/login"
        val serviceEnv = getServiceConfig()

        // The result has the environment's SSO host and the sso/login path, with logintoken and
        // then service added as encoded query parameters.
        return Uri.parse("https://${serviceEnv.ssoHost}/$ssoLoginPath").buildUpon()
            .appendQueryParameter("logintoken", token)
            .appendQueryParameter("service", service)
            .build()
            .toString()
    }

    /**
     * Runs AwaitLoginStateBlock in a child scope, so the call returns only after that block and
     * its children finish.
     */
    suspend fun awaitLoginState() = coroutineScope(AwaitLoginStateBlock())

    /******************************** Auth callbacks ********************************/
    override fun onStart2() {
        // Only logs a warning; this callback takes no other action.
        AppLogger.w(TAG, "Should not reach onUserConsentedToChinaPrivacy in SSOUtil")
    }

    override fun onCredentialsReceived(account: AccountState, type: AccountType) {
        AppLogger.i(TAG, "onUserSignedIn: ${type.name}")

        // Telemetry
        val eventLogin = AnalyticEvent(
            "login",
            listOf(AnalyticsParameter("method", type.name))
        )
        // Each sign-in sends a login event to Firebase, tagged with the account type's name.
        CommonHelpers.logAnalyticsEvent(eventLogin, AnalyticsManager.Destination.Firebase)

        // Account tracking
        PreferencesUtil.putBooleanPreference(
            type == AccountType.IT_WEB_CREATE_ACCT,
            "hasCreatedAccount",
            true
        )
        // hasCreatedAccount is true only for IT_WEB_CREATE_ACCT and is written as false on other
        // sign-ins; needsOnboarding is set on every sign-in.
        PreferencesUtil.putBooleanPreference(
            true,
            "needsOnboarding",
            true
        )
    }

    override fun onSignOut() {
        AppLogger.i(TAG, "onUserSignedOut: cleaning up...")

        // At minimum, clear notifications
        val notificationManager =
            AppHelpers.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are cancelled synchronously, before the asynchronous clean-up begins.
        notificationManager.cancelAll()

        // SignOutRunner runs on the shared supervisor scope, so onSignOut returns without waiting
        // for it.
        scope.launch(block = SignOutRunner())
    }

    override fun onError(newEnv: Environment2) {
        // Only logs the new environment.
        AppLogger.i(TAG, "onEnvChanged: ${newEnv.name}")
    }

    override fun onRefresh() {
        // No activity is started from the background; the event is only logged.
        if (ForegroundTracker.getInstance().isInBackground) {
            AppLogger.w(
                TAG,
                "onShareLogs: actor USER, NOT launching 'DiagnosticReportActivity', app is in the background"
            )
            return
        }
        AppLogger.d(TAG, "onShareLogs: actor USER, launching 'DiagnosticReportActivity'...")

        val intent = Intent(AppHelpers.getAppContext(), DiagnosticReportActivity::class.java)
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppHelpers.getAppContext().startActivity(intent)
    }
    /*******************************************************************************/
}
