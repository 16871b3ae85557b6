/*
 * Resolves an OAuth2 IT credential for an account by trying a fixed sequence of sources and
 * reporting the first usable one to a CredentialObserver. subscribeActual first tries the
 * account's own IT tokens, validated or refreshed through getOrRefreshCredentials, then its DI
 * token and OAuth1 data. When mode is AuthMode.DEFAULT it then tries credentials
 * SystemAccountManager finds for other packages, in DI, IT, OAuth1 order. The exchange methods
 * return null on ordinary failure so the chain moves on, but rethrow rate-limit errors, which
 * handleRateLimitError turns into observer.onError, ending the chain. If no source succeeds, the
 * observer still gets onSuccess, with a failed response carrying a sign-in Intent.
 */
package app.auth2

import android.content.Context
import android.content.Intent
import app.credentials.AbstractCredentialTask
import app.credentials.CredentialObserver
import app.auth3.AccountState
import app.auth3.AuthType as AuthType2
import app.auth3.Environment2
import app.auth3.ITAuth2Response
import app.auth3.ITAuth2TokenInfoResponse
import app.auth3.MobileAuthConfig
import app.oauth.request.AuthExchangeRequest
import app.oauth.request.GcAuth1ExchangeRequest
import app.oauth.request.TokenInfoRequest
import app.util3.AuthMode
import app.util3.Utils2
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.library.mobileauth.exception.CredentialExchangesExhaustedException
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2ITData

/**
 * The strategy value selects how getOrRefreshCredentials checks the account's own tokens: 0
 * consults RateLimitPolicy and the local expiry time, and any other value asks the token info
 * endpoint.
 */
internal class CredentialFetcher (
    loggerTag: String,
    private val context: Context,
    private val account: AccountState,
    private val settings: MobileAuthConfig,
    private val environment: Environment2,
    private val mode: AuthMode,
    private val strategy: Int
) : AbstractCredentialTask() {

    private val logger = Utils2.createLogger(loggerTag)

    // ── Credential resolution ──
    override fun subscribeActual(observer: CredentialObserver) {

        // 1) Own credentials
        val ownCredentials = account.credentials
        // Each own-credential attempt sits in its own try, so a failure that is not a rate limit
        // still lets the next source run.
        if (ownCredentials != null) {
            try {
                // Only non-null is required here, unlike the DI and OAuth1 steps. A failed
                // response, such as the one refreshTokens builds with a sign-in Intent after an
                // unexpected error, is therefore delivered as the result and ends the chain.
                val oAuth2ITResponse = getOrRefreshCredentials(ownCredentials.oAuth2ITData)
                if (oAuth2ITResponse != null) {
                    observer.onSuccess(oAuth2ITResponse)
                    return
                }
            } catch (e: Exception) {
                // Only rate-limit errors stop the search. Any other exception is dropped and the
                // next source is tried.
                if (handleRateLimitError(observer, e)) return
            }
            try {
                val oAuth2ITResponse = ownCredentials.oAuth2DIData?.let { exchangeDiAuth2(it) }
                if (oAuth2ITResponse != null && oAuth2ITResponse.success) {
                    observer.onSuccess(oAuth2ITResponse)
                    return
                }
            } catch (e: Exception) {
                if (handleRateLimitError(observer, e)) return
            }
            try {
                val oAuth2ITResponse = ownCredentials.oAuth1ConnectData?.let { exchangeOAuth1ForOAuth2(it) }
                if (oAuth2ITResponse != null && oAuth2ITResponse.success) {
                    observer.onSuccess(oAuth2ITResponse)
                    return
                }
            } catch (e: Exception) {
                if (handleRateLimitError(observer, e)) return
            }
        }

        // 2) Other-app credentials
        val manager = getAccountManager()
        if (manager != null) {
            // The three phases below each filter the same map values, so an entry holding several
            // token kinds can be tried once per kind.
            val otherPackageCredentials = SystemAccountManager.getOtherPackageCredentials(context)
            if (otherPackageCredentials != null) {
                // Phase 0: DI tokens
                for (data in otherPackageCredentials.values.filter { it.oAuth2DIData != null }) {
                    try {
                        val oAuth2ITResponse = exchangeDiAuth2(data.oAuth2DIData)
                        // exchangeDiAuth2 returns non-null only for a 200 with success set to
                        // true, so a null check is enough here.
                        if (oAuth2ITResponse != null) {
                            observer.onSuccess(oAuth2ITResponse)
                            return
                        }
                    } catch (e: Exception) {
                        if (handleRateLimitError(observer, e)) return
                    }
                }

                // Phase 1: IT tokens
                for (data in otherPackageCredentials.values.filter { it.oAuth2ITData != null }) {
                    try {
                        val oAuth2ITResponse = exchangeOtherAppToken(data.oAuth2ITData)
                        if (oAuth2ITResponse != null) {
                            observer.onSuccess(oAuth2ITResponse)
                            return
                        }
                    } catch (e: Exception) {
                        if (handleRateLimitError(observer, e)) return
                    }
                }

                // Phase 2: OAuth1 data
                for (data in otherPackageCredentials.values.filter { it.oAuth1ConnectData != null }) {
                    try {
                        val oAuth2ITResponse = exchangeOAuth1ForOAuth2(data.oAuth1ConnectData)
                        if (oAuth2ITResponse != null) {
                            observer.onSuccess(oAuth2ITResponse)
                            return
                        }
                    } catch (e: Exception) {
                        if (handleRateLimitError(observer, e)) return
                    }
                }
            }
        }

        // 3) Exhausted all methods
        val customerGUID = ""
        // The exhausted case is reported through onSuccess rather than onError. Its message
        // records whether other-app credentials were skipped, which happens when
        // getAccountManager() returns null because mode is not DEFAULT.
        val exhaustedException = CredentialExchangesExhaustedException("credential exchanges exhausted, customerGUID $customerGUID")
        val response = OAuth2ITCredentialsResponse(
                false,
                createSignInIntent(),
                null,
                "exhausted all methods of obtaining credentials (skipUsingOtherAppsCredentials ${getAccountManager() == null})",
                exhaustedException
        )
        observer.onSuccess(response)
    }

    /**
     * Looks for a RateLimitException in e via Utils2. When one is found it is reported through
     * onError and true tells the caller to return at once. Otherwise false lets the caller
     * continue.
     */
    private fun handleRateLimitError(observer: CredentialObserver, e: Exception): Boolean {
        val rateLimitException = Utils2.findRateLimitException(e)
        if (rateLimitException != null) {
            observer.onError(rateLimitException)
            return true
        }
        return false
    }

    // ── Account helpers ──
    fun getAccountManager(): SystemAccountManager? {
        // Only DEFAULT mode gets the account manager. Any other mode skips other-app credentials
        // and also skips writing refreshed tokens back or clearing them.
        return if (AuthMode.DEFAULT == mode) {
            SystemAccountManager
        } else {
            null
        }
    }

    fun createSignInIntent(): Intent {
        // isPortrait is nullable, so both null and false select the landscape activity.
        val activityName = if (settings.isPortrait == true) {
            "com.garmin.android.library.mobileauth.ui.OAuth2ITSignInActivity"
        } else {
            "com.garmin.android.library.mobileauth.ui.OAuth2ITSignInActivityLandscape"
        }
        return Intent().apply {
            // The component is resolved inside the calling app's own package.
            setClassName(context.packageName, activityName)
        }
    }

    // ── Credential exchange methods ──
    fun exchangeDiAuth2(oAuth2DIData: OAuth2DIData?): OAuth2ITCredentialsResponse? {
        // A null input yields null, so callers can pass optional credential fields straight in.
        if (oAuth2DIData == null) return null
        return try {
            logger.debug("getOAuth2ITFromOAuth2DI: calling 'ITAuth2UsingDIAuth2Request'...")
            val result = AuthExchangeRequest(
                environment,
                settings.oAuth2ITClientId!!,
                oAuth2DIData.accessToken,
                0
            ).execute() as ITAuth2Response
            val status = result.httpResponseCode
            // Only HTTP 200 counts as success. The new IT data is written through the account
            // manager before the success response is built.
            if (status == 200) {
                val manager = getAccountManager()
                if (manager != null) {
                    val accessToken = result.oAuth2ITData!!
                    manager.updateOAuth2ITData(context, accessToken)
                }
                OAuth2ITCredentialsResponse(true, null, result.oAuth2ITData, null, null)
            } else {
                val error = result.error
                logger.warn("getOAuth2ITFromOAuth2DI: response code $status -> ${error ?: ""}")
                null
            }
        } catch (e: Throwable) {
            // Everything is caught as Throwable, including a NullPointerException from a missing
            // client id. Rate-limit errors are rethrown for subscribeActual to report, and
            // anything else is logged and mapped to null.
            if (Utils2.isRateLimited(e)) {
                AncsProtoHelper.logWarningMessage("getOAuth2ITFromOAuth2DI: ", e.message, logger)
                throw e
            }
            logger.error("getOAuth2ITFromOAuth2DI", e)
            null
        }
    }

    fun exchangeOAuth1ForOAuth2(oAuth1ConnectData: OAuth1ConnectData?): OAuth2ITCredentialsResponse? {
        // Same shape as exchangeDiAuth2, but it sends the OAuth1 user token to the GC exchange
        // endpoint.
        if (oAuth1ConnectData == null) return null
        return try {
            logger.debug("getOAuth2ITFromOAuth1GC: calling 'ITAuth2UsingGCAuth1Request'...")
            val result = GcAuth1ExchangeRequest(
                settings.oAuth2ITClientId!!,
                oAuth1ConnectData.userToken,
                environment
            ).execute() as ITAuth2Response
            val status = result.httpResponseCode
            if (status == 200) {
                val manager = getAccountManager()
                if (manager != null) {
                    val accessToken = result.oAuth2ITData!!
                    manager.updateOAuth2ITData(context, accessToken)
                }
                OAuth2ITCredentialsResponse(true, null, result.oAuth2ITData, null, null)
            } else {
                val error = result.error
                logger.warn("getOAuth2ITFromOAuth1GC: response code $status -> ${error ?: ""}")
                null
            }
        } catch (e: Throwable) {
            if (Utils2.isRateLimited(e)) {
                AncsProtoHelper.logWarningMessage("getOAuth2ITFromOAuth1GC: ", e.message, logger)
                throw e
            }
            logger.error("getOAuth2ITFromOAuth1GC", e)
            null
        }
    }

    /**
     * No status code is checked here. Any execute() call that completes without throwing is
     * treated as success and stored through the account manager.
     */
    fun exchangeOtherAppToken(oAuth2ITData: OAuth2ITData?): OAuth2ITCredentialsResponse? {
        if (oAuth2ITData == null) return null
        return try {
            logger.debug("getOAuth2ITFromOtherAppOAuth2IT: calling 'ITAuth2UsingITOAuth2'...")
            val exchange = OAuth2ITExchangeSingle(
                settings.oAuth2ITClientId!!,
                oAuth2ITData.accessToken,
                environment
            )
            val refreshedAuthData = exchange.execute() as OAuth2ITData?
            val manager = getAccountManager()
            if (manager != null) {
                manager.updateOAuth2ITData(context, refreshedAuthData!!)
            }
            OAuth2ITCredentialsResponse(true, null, refreshedAuthData, null, null)
        } catch (e: Throwable) {
            if (Utils2.isRateLimited(e)) {
                AncsProtoHelper.logWarningMessage("getOAuth2ITFromOtherAppOAuth2IT: ", e.message, logger)
                throw e
            }
            logger.error("getOAuth2ITFromOtherAppOAuth2IT", e)
            null
        }
    }

    /**
     * Returns null when there is no IT data or a refresh yields nothing. It throws
     * RateLimitException under strategy 0 when the token has expired while a rate-limit entry is
     * active.
     */
    @Throws(RateLimitException::class)
    fun getOrRefreshCredentials(oAuth2ITData: OAuth2ITData?): OAuth2ITCredentialsResponse? {
        // Any non-zero strategy skips the RateLimitPolicy cache and, unless the token is expiring
        // within 1, validates it against the server.
        if (strategy != 0) {
            // Any other strategy: check token validity via the token info endpoint
            if (oAuth2ITData == null) return null
            logger.debug("getOrRefresh: found oAuth2IT credentials on this account")
            if (!oAuth2ITData.isExpiringWithin(1)) {
                logger.debug("getOAuth2ITTokensIfValid")
                var mamsOAuth2ITCredentialsResponse: OAuth2ITCredentialsResponse
                try {
                    val result = TokenInfoRequest(oAuth2ITData.accessToken, environment).execute() as ITAuth2TokenInfoResponse
                    val status = result.httpResponseCode
                    // A 200 means the token is still valid, and a 4xx gives a failed response. Any
                    // other status throws, and the catch below turns that into a failed response.
                    // Both failures leave oAuth2ITData null, so the check below falls through to a
                    // refresh.
                    mamsOAuth2ITCredentialsResponse = when {
                        status == 200 -> {
                            OAuth2ITCredentialsResponse(true, null, oAuth2ITData, null, null)
                        }
                        status in 400..499 -> {
                            OAuth2ITCredentialsResponse(false, null, null, result.error, null)
                        }
                        else -> {
                            throw Throwable("getOAuth2ITTokensIfValid: response code $status:\n${result.error ?: ""}")
                        }
                    }
                } catch (e: Throwable) {
                    logger.error("getOAuth2ITTokensIfValid", e)
                    mamsOAuth2ITCredentialsResponse = OAuth2ITCredentialsResponse(false, createSignInIntent(), null, e.message, e)
                }
                if (mamsOAuth2ITCredentialsResponse.oAuth2ITData != null && mamsOAuth2ITCredentialsResponse.success) {
                    logger.error("getOrRefresh: the oAuth2IT tokens on this account still valid, app should be calling 'AuthenticationHelper.getOAuth2ITCredentials()'")
                    return OAuth2ITCredentialsResponse(true, null, oAuth2ITData, null, null)
                }
                logger.debug("getOrRefresh: the oAuth2IT tokens TTL indicates it should not be expired - but they are no longer valid")
            }

            // Reached both when the token is close to expiry and when the token info check
            // rejected it.
            logger.debug("getOrRefresh: oAuth2IT account tokens expired, attempting refresh...")
            return refreshTokens(oAuth2ITData)
        }

        // Strategy 0: honour active rate limiting, then check expiry
        if (oAuth2ITData == null) return null
        // While RateLimitPolicy holds an unexpired OAUTH2_IT entry, no network call is made. An
        // expired token raises RateLimitException, and otherwise the stored token is returned as
        // is, even if it expires soon.
        val cachedEntry = RateLimitPolicy.getCachedCredential(AuthType2.OAUTH2_IT)
        if (cachedEntry != null) {
            val isExpired = Utils2.isExpired(oAuth2ITData.accessTokenExpireDateUTC)
            if (isExpired) {
                logger.warn("getOrRefresh: OAuth2IT expired for this app and rate limiting in effect, throwing exception ${Utils2.formatRateLimitExpiry(cachedEntry.expiresAtMillis)}")
                // subscribeActual catches this and passes it to handleRateLimitError.
                throw RateLimitException(cachedEntry.responseCode, "", null)
            }
            logger.warn("getOrRefresh: OAuth2IT not expired and rate limiting in effect, returning credential ${Utils2.formatRateLimitExpiry(cachedEntry.expiresAtMillis)}")
            return OAuth2ITCredentialsResponse(true, null, oAuth2ITData, null)
        }
        // For example, a token expiring in three hours is returned unchanged, while one expiring
        // in thirty minutes goes on to refresh.
        if (!Utils2.isExpiringWithinHours(1, oAuth2ITData.accessTokenExpireDateUTC)) {
            logger.debug("getOrRefresh: OAuth2IT not yet expired for this app, returning credential")
            return OAuth2ITCredentialsResponse(true, null, oAuth2ITData, null, null)
        }

        logger.debug("getOrRefresh: OAuth2IT expired or expiring within 1 hour for this app, attempting refresh")
        return refreshTokens(oAuth2ITData)
    }

    /**
     * Trades the stored refresh token for new IT data through AuthExchangeRequest.
     */
    fun refreshTokens(oAuth2IT: OAuth2ITData): OAuth2ITCredentialsResponse? {
        logger.debug("refreshOAuth2ITTokens")
        return try {
            val result = AuthExchangeRequest(
                environment,
                settings.oAuth2ITClientId!!,
                oAuth2IT.refreshToken,
                2
            ).execute() as ITAuth2Response
            val refreshedAuthData = result.oAuth2ITData
            val status = result.httpResponseCode
            when {
                // A 200 with data is stored and returned as success. A 200 without data returns
                // null, so the caller moves to the next source. A 4xx clears the stored IT data
                // (DEFAULT mode only) and returns null. Any other status throws and is converted
                // below.
                status == 200 && refreshedAuthData != null -> {
                    val manager = getAccountManager()
                    if (manager != null) {
                        manager.updateOAuth2ITData(context, refreshedAuthData)
                    }
                    OAuth2ITCredentialsResponse(true, null, result.oAuth2ITData, null, null)
                }
                status == 200 -> null
                status in 400..499 -> {
                    logger.debug("refreshOAuth2ITTokens: received a $status, clearing oAuth2 from system account")
                    getAccountManager()?.clearOAuth2ITData(context)
                    null
                }
                else -> {
                    throw Throwable("refreshOAuth2ITTokens: response code $status:\n${result.error ?: ""}")
                }
            }
        } catch (e: Throwable) {
            // Rate-limit errors are rethrown. Others, including the non-4xx Throwable raised
            // above, become a failed response with a sign-in Intent, which subscribeActual treats
            // as the final result.
            if (Utils2.isRateLimited(e)) {
                AncsProtoHelper.logWarningMessage("refreshOAuth2ITTokens: ", e.message, logger)
                throw e
            }
            logger.error("refreshOAuth2ITTokens", e)
            OAuth2ITCredentialsResponse(false, createSignInIntent(), null, e.message, e)
        }
    }
}
