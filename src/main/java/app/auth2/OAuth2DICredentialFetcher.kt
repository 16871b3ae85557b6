/*
 * Obtains OAuth2DI credentials by trying a fixed sequence of sources and reporting the first
 * usable result to a CredentialObserver. subscribeActual drives the sequence. It starts with this
 * account's OAuth2DI tokens, which getOrRefresh reuses, validates or refreshes. Next come
 * exchanges from this account's OAuth1 and OAuth2IT data, and then, unless disabled, credentials
 * held by other apps. Each exchange helper returns null on an ordinary failure so the search moves
 * on, but rethrows rate-limit errors, which reportRateLimit turns into an observer error that ends
 * the search. New tokens are saved through SystemAccountManager only when the mode is
 * AuthMode.DEFAULT.
 */
package app.auth2

import android.content.Context
import app.auth.request.UserTokenExchangeRequest
import app.auth3.AuthType as AuthType2
import app.auth3.Credentials
import app.auth3.Environment2
import app.auth3.MobileAuthConfig
import app.util3.AuthMode
import app.util3.Utils2
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.ui.tsb.divers.cards.CallbackDispatcher
import com.garmin.android.library.mobileauth.exception.CredentialExchangesExhaustedException
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import di.oauth.DiOAuth2TicketOrRefreshRequest
import di.oauth.DiOAuth2TokenExchangeRequest
import di.oauth.DiTokenIntrospectRequest
import exchange.ExchangeTask
import org.slf4j.Logger as LoggerService
import org.json.JSONException
import org.json.JSONObject
import app.credentials.AbstractCredentialTask
import app.credentials.CredentialObserver

/**
 * Runs as an AbstractCredentialTask. The private constructor is reached only through the two
 * public ones, which set step to 1 or 0.
 */
class OAuth2DICredentialFetcher private constructor(
    name: String,
    private val context: Context,
    private val credentials: Credentials,
    private val mobileAuthConfig: MobileAuthConfig,
    private val environment: Environment2,
    private val customerGuid: String?,
    private val skipUsingOtherAppsCredentials: Boolean,
    private val appId: String?,
    private val mode: AuthMode,
    // Selects how getOrRefresh treats the stored OAuth2DI tokens
    private var step: Int
) : AbstractCredentialTask() {

    private val logger: LoggerService = Utils2.createLogger(name)

    /**
     * Caller-named variant that delegates with step 1. getOrRefresh then checks the token fields,
     * introspects unexpired tokens and refreshes invalid ones, without consulting the cached rate
     * limit.
     */
    constructor(
        name: String,
        context: Context,
        credentials: Credentials,
        mobileAuthConfig: MobileAuthConfig,
        environment: Environment2,
        customerGuid: String?,
        skipUsingOtherAppsCredentials: Boolean,
        appId: String?,
        mode: AuthMode
    ) : this(name, context, credentials, mobileAuthConfig, environment, customerGuid, skipUsingOtherAppsCredentials, appId, mode, 1)

    /**
     * Default variant, using the fixed logger name and step 0. getOrRefresh then consults the
     * cached OAUTH2_DI rate-limit record and reuses unexpired tokens without a network call.
     */
    constructor(
        context: Context,
        credentials: Credentials,
        mobileAuthConfig: MobileAuthConfig,
        environment: Environment2,
        customerGuid: String?,
        skipUsingOtherAppsCredentials: Boolean,
        appId: String?,
        mode: AuthMode
    ) : this("GetOAuth2DICredentials", context, credentials, mobileAuthConfig, environment, customerGuid, skipUsingOtherAppsCredentials, appId, mode, 0)

    override fun subscribeActual(observer: CredentialObserver) {
        // Sources are tried strictly in this order, and each success returns at once, so later
        // sources never run after an earlier one succeeds. A failed response or a non-rate-limit
        // exception falls through to the next source.
        credentials.let { credentials ->
            credentials.oAuth2DIData?.let { oAuth2DIData ->
                try {
                    // getOrRefresh may return null (no usable data, or an expired refresh token)
                    // or a response with success false from refreshTokens. Both fall through to
                    // the OAuth1 attempt.
                    val response = getOrRefresh(oAuth2DIData)
                    if (response != null && response.success) {
                        observer.onSuccess(response)
                        return
                    }
                } catch (e: Exception) {
                    // A rate limit ends the whole search with onError. Any other exception is
                    // swallowed and the next source is tried.
                    if (reportRateLimit(observer, e)) {
                        return
                    }
                }
            }

            credentials.oAuth1ConnectData?.let {
                try {
                    val response = fromThisAppOAuth1(it)
                    if (response != null && response.success) {
                        observer.onSuccess(response)
                        return
                    }
                } catch (e: Exception) {
                    if (reportRateLimit(observer, e)) {
                        return
                    }
                }
            }

            credentials.oAuth2ITData?.let {
                try {
                    val response = fromOAuth2IT(it)
                    if (response != null && response.success) {
                        observer.onSuccess(response)
                        return
                    }
                } catch (e: Exception) {
                    if (reportRateLimit(observer, e)) {
                        return
                    }
                }
            }

            // Other apps' credentials are read only when getTokenStore is non-null, i.e. in
            // AuthMode.DEFAULT. Otherwise the search goes straight to the exhausted result.
            if (!skipUsingOtherAppsCredentials) {
                getTokenStore()?.let { tokenStore ->
                    tokenStore.getOtherPackageCredentials(context)?.let {
                        // Attempt to get credentials from other apps using OAuth2DI
                        it.filterValues { cred -> cred.oAuth2DIData != null }.forEach { (_, cred) ->
                            try {
                                // Other apps are tried group by group: every holder of OAuth2DI
                                // data first, then every OAuth2IT holder, then every OAuth1
                                // holder, each group in the map's iteration order.
                                val response = fromOtherAppOAuth2DI(cred.oAuth2DIData)
                                if (response != null) {
                                    // The other-app helpers return only a success response or
                                    // null, so a non-null check is enough here. forEach is inline,
                                    // so this return exits subscribeActual and skips all remaining
                                    // entries and groups.
                                    observer.onSuccess(response)
                                    return
                                }
                            } catch (e: Exception) {
                                if (reportRateLimit(observer, e)) {
                                    return
                                }
                            }
                        }

                        // Attempt to get credentials from other apps using OAuth2IT
                        it.filterValues { cred -> cred.oAuth2ITData != null }.forEach { (_, cred) ->
                            try {
                                // Reuses the same OAuth2IT exchange as for this account, so any
                                // token it persists overwrites this account's stored OAuth2DI
                                // data.
                                val response = fromOAuth2IT(cred.oAuth2ITData)
                                if (response != null) {
                                    observer.onSuccess(response)
                                    return
                                }
                            } catch (e: Exception) {
                                if (reportRateLimit(observer, e)) {
                                    return
                                }
                            }
                        }

                        // Attempt to get credentials from other apps using OAuth1
                        it.filterValues { cred -> cred.oAuth1ConnectData != null }.forEach { (_, cred) ->
                            try {
                                // The GC ticket exchange pairs the other app's userToken with this
                                // task's customerGuid. This app's own OAuth1 data goes through
                                // UserTokenExchangeRequest instead.
                                val response = fromOtherAppOAuth1(cred.oAuth1ConnectData)
                                if (response != null) {
                                    observer.onSuccess(response)
                                    return
                                }
                            } catch (e: Exception) {
                                if (reportRateLimit(observer, e)) {
                                    return
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when no source produced a result and no rate limit was reported.
            val errorMessage = "exhausted all methods of obtaining credentials (skipUsingOtherAppsCredentials ${skipUsingOtherAppsCredentials})"
            val exception = CredentialExchangesExhaustedException("credential exchanges exhausted, customerGUID $customerGuid")
            // Exhaustion is delivered through onSuccess with success false and a
            // CredentialExchangesExhaustedException attached, not through onError, so callers must
            // check the success flag.
            observer.onSuccess(OAuth2DICredentialsResponse(
                false,
                null,
                errorMessage,
                exception
            ))
        }
    }

    /**
     * Exchanges OAuth2IT data for OAuth2DI tokens and is used for both this account's and other
     * apps' IT data. It returns null when the input is null or when the exchange fails without a
     * rate limit.
     */
    private fun fromOAuth2IT(oAuth2ITData: OAuth2ITData?): OAuth2DICredentialsResponse? {
        oAuth2ITData?.let {
            try {
                logger.debug("getOAuth2DIFromOAuth2IT: calling 'DIOAuth2UsingITOAuth2'...")
                // The cast result is nullable. With a token store present, the !! below throws on
                // null, and the Throwable catch logs that and returns null.
                val oAuth2DIData = OAuth2ITExchangeSingle(environment, it, mobileAuthConfig).execute() as OAuth2DIData?
                if (getTokenStore() != null) {
                    SystemAccountManager.updateOAuth2DIData(context, oAuth2DIData!!)
                }
                return OAuth2DICredentialsResponse(true, oAuth2DIData, null)
            } catch (t: Throwable) {
                // Rate-limit errors escape so subscribeActual can report them. Everything else is
                // logged and the method returns null.
                if (Utils2.isRateLimited(t)) {
                    AncsProtoHelper.logWarningMessage("getOAuth2DIFromOAuth2IT: ", t.message, logger)
                    throw t
                } else {
                    logger.error("getOAuth2DIFromOAuth2IT", t)
                }
            }
        }
        return null
    }

    /**
     * Exchanges another app's OAuth1 user token through GcOAuth1TicketExchange. It follows the
     * same contract as the other helpers: null on failure, rethrow on a rate limit.
     */
    private fun fromOtherAppOAuth1(oAuth1ConnectData: OAuth1ConnectData?): OAuth2DICredentialsResponse? {
        oAuth1ConnectData?.let { connectData ->
            logger.debug("getOAuth2DIFromOtherAppOAuth1GC: calling 'DIOAuth2UsingGCOAuth1'...")
            try {
                return GcOAuth1TicketExchange(
                    environment, customerGuid, connectData.userToken, mobileAuthConfig
                ).execute().let {
                    if (getTokenStore() != null) {
                        // Tokens are persisted before the response is built, so a failure while
                        // storing is caught below and yields null instead of a success.
                        SystemAccountManager.updateOAuth2DIData(context, (it as OAuth2DIData?)!!)
                    }
                    OAuth2DICredentialsResponse(
                        true, it as OAuth2DIData?, null
                    )
                }
            } catch (e: Exception) {
                if (Utils2.isRateLimited(e)) {
                    AncsProtoHelper.logWarningMessage("getOAuth2DIFromOtherAppOAuth1GC: ", e.message, logger)
                    throw e
                } else {
                    logger.error("getOAuth2DIFromOtherAppOAuth1GC", e)
                }
            }
        }
        return null
    }

    /**
     * Exchanges another app's OAuth2DI access token for tokens issued to this appId. A rate limit
     * is rethrown; other failures give null.
     */
    private fun fromOtherAppOAuth2DI(oAuth2DIData: OAuth2DIData?): OAuth2DICredentialsResponse? {
        oAuth2DIData?.let {
            try {
                logger.debug("getOAuth2DIFromOtherAppOAuth2DI: calling 'DIOAuth2TokenExchanger'...")
                val diDataWithMfa = DiOAuth2TokenExchangeRequest(
                    it.accessToken,
                    appId,
                    environment,
                    mobileAuthConfig.getOAuth2DIClientConfig(environment)!!
                ).request()
                val tokenStore = getTokenStore()
                val exchangedData = diDataWithMfa.oAuth2DIData
                if (tokenStore != null) {
                    // An MFA token returned with the exchange is saved alongside the tokens, but
                    // only when the store is available.
                    SystemAccountManager.updateOAuth2DIData(context, exchangedData)
                    diDataWithMfa.mfaTokenData?.let { mfaTokenData ->
                        SystemAccountManager.updateMfaToken(context, mfaTokenData)
                    }
                }
                return OAuth2DICredentialsResponse(true, exchangedData, null)
            } catch (t: Throwable) {
                if (Utils2.isRateLimited(t)) {
                    AncsProtoHelper.logWarningMessage("getOAuth2DIFromOtherAppOAuth2DI: ", t.message, logger)
                    throw t
                } else {
                    logger.error("getOAuth2DIFromOtherAppOAuth2DI", t)
                }
            }
        }
        return null
    }

    /**
     * Converts this account's OAuth1 connect data into OAuth2DI tokens. The
     * UserTokenExchangeRequest is wrapped in CallbackDispatcher and run synchronously by
     * ExchangeTask.call.
     */
    private fun fromThisAppOAuth1(oAuth1ConnectData: OAuth1ConnectData?): OAuth2DICredentialsResponse? {
        oAuth1ConnectData?.let { connectData ->
            logger.debug("getOAuth2DIFromThisAppOAuth1GC: calling 'DIOAuth2UsingGCOAuth1Request'...")
            try {
                val calledOAuth1GCOAuth2Request = UserTokenExchangeRequest(
                    connectData,
                    appId,
                    environment,
                    mobileAuthConfig.getOAuth1ConnectConfig(environment)!!
                )
                calledOAuth1GCOAuth2Request.let { request ->
                    val calledGcOAuth1UsingOauth2Request = CallbackDispatcher(request, 0x17)
                    val oAuth2DIData = ExchangeTask(calledGcOAuth1UsingOauth2Request).call() as OAuth2DIData?
                    if (getTokenStore() != null) {
                        SystemAccountManager.updateOAuth2DIData(context, oAuth2DIData!!)
                    }
                    return OAuth2DICredentialsResponse(true, oAuth2DIData, null)
                }
            } catch (e: Exception) {
                if (Utils2.isRateLimited(e)) {
                    AncsProtoHelper.logWarningMessage("getOAuth2DIFromThisAppOAuth1GC: ", e.message, logger)
                    throw e
                } else {
                    logger.error("getOAuth2DIFromThisAppOAuth1GC", e)
                }
            }
        }
        return null
    }

    /**
     * Decides whether this account's stored OAuth2DI tokens are returned as they are, refreshed,
     * or skipped, depending on step. Example for step 0 with no cached rate limit: a token inside
     * the window passed as 1 (the log calls it 1 hour) with a valid refresh token goes to
     * refreshTokens(it, false).
     */
    @Throws(RateLimitException::class, JSONException::class)
    private fun getOrRefresh(oAuth2DIData: OAuth2DIData?): OAuth2DICredentialsResponse? {
        var response: OAuth2DICredentialsResponse? = null
        if (step == 0) {
            oAuth2DIData?.let {
                val rateLimit = RateLimitPolicy.getCachedCredential(AuthType2.OAUTH2_DI)

                // A cached rate-limit record means no refresh is attempted in either branch.
                if (rateLimit != null) {
                    if (it.isAccessTokenExpired()) {
                        val rateLimitExpirationTimestamp = rateLimit.expiresAtMillis
                        val remainingTime = Utils2.formatRateLimitExpiry(rateLimitExpirationTimestamp)

                        logger.warn("getOrRefresh: OAuth2DI expired for this app and rate limiting in effect, throwing exception $remainingTime")
                        // An expired token during an active rate limit throws RateLimitException
                        // with the cached response code. subscribeActual catches it and passes it
                        // to reportRateLimit.
                        throw RateLimitException(rateLimit.responseCode, "", null)
                    } else {
                        val rateLimitExpirationTimestamp = rateLimit.expiresAtMillis
                        val remainingTime = Utils2.formatRateLimitExpiry(rateLimitExpirationTimestamp)

                        logger.warn("getOrRefresh: OAuth2DI not expired and rate limiting in effect, returning credential $remainingTime")
                        // A still-valid token is returned without any network call while the rate
                        // limit lasts.
                        response = OAuth2DICredentialsResponse(true, it, null)
                    }
                } else {
                    if (!it.isAccessTokenExpiringWithin(1)) {
                        logger.debug("getOrRefresh: OAuth2DI not yet expired for this app, returning credential")
                        response = OAuth2DICredentialsResponse(true, it, null)
                    } else {
                        // With an expired refresh token, response stays null and the caller moves
                        // on to the next source.
                        if (it.isRefreshTokenExpired()) {
                            logger.warn("getOrRefresh: OAuth2DI refresh token expired, refresh impossible")
                        } else {
                            logger.debug("getOrRefresh: OAuth2DI expired or expiring within 1 hour for this app, refresh token not expired, attempting refresh")
                            response = refreshTokens(it, false)
                        }
                    }
                }
            }
            return response
        } else {
            // For a non-zero step, null data or tokens failing verifyNotNullNotBlankTokens yield
            // null, so the caller tries other sources.
            return if (oAuth2DIData == null || !oAuth2DIData.verifyNotNullNotBlankTokens(logger)) {
                null
            } else {
                logger.debug("getOrRefresh: found oAuth2DI credentials on this account")
                if (!oAuth2DIData.isAccessTokenExpiringWithin(1)) {
                    // Tokens whose expiry looks fine are still checked with the introspection
                    // endpoint. An inactive result or a failed check leads to a forced refresh
                    // below.
                    val validationResponse = validateOAuth2DIAccessToken(oAuth2DIData)
                    if (validationResponse.oAuth2DIData != null && validationResponse.success) {
                        logger.warn("getOrRefresh: the oAuth2DI tokens on this account still valid, app should be calling 'AuthenticationHelper.getOAuth2DICredentials()'")
                        OAuth2DICredentialsResponse(true, oAuth2DIData, null)
                    } else {
                        logger.debug("getOrRefresh: the oAuth2DI tokens TTL indicates it should not be expired - but they are no longer valid")
                        // forceRefresh is true because the local expiry claimed validity. A
                        // rate-limited refresh is therefore rethrown rather than falling back to
                        // tokens just judged invalid.
                        refreshTokens(oAuth2DIData, true)
                    }
                } else {
                    logger.debug("getOrRefresh: oAuth2DI account tokens expired, attempting refresh...")
                    // Expiring tokens refresh without force, so during a rate limit the old access
                    // token is still returned if it has not fully expired.
                    refreshTokens(oAuth2DIData, false)
                }
            }
        }
    }

    /**
     * The store is the SystemAccountManager object itself. Any other mode returns null, which
     * disables both persisting new tokens and reading other apps' credentials.
     */
    private fun getTokenStore(): SystemAccountManager? {
        return if (AuthMode.DEFAULT == mode) SystemAccountManager else null
    }

    /**
     * Uses the refresh token to obtain new tokens, saving them and any MFA token when the store
     * exists. Failures give a response with success false, except rate limits, which are handled
     * below.
     */
    private fun refreshTokens(oAuth2DI: OAuth2DIData, forceRefresh: Boolean): OAuth2DICredentialsResponse {
        logger.debug("refreshOAuth2DITokens")
        val response: OAuth2DICredentialsResponse
        try {
            val calledRefreshOAuth2DITokenRequest = DiOAuth2TicketOrRefreshRequest(
                oAuth2DI.refreshToken,
                environment,
                mobileAuthConfig.getOAuth2DIClientConfig(environment)!!
            )
            val diDataWithMfa = calledRefreshOAuth2DITokenRequest.request()
            val tokenStore = getTokenStore()
            val refreshedData = diDataWithMfa.oAuth2DIData
            if (tokenStore != null) {
                SystemAccountManager.updateOAuth2DIData(context, refreshedData)
                diDataWithMfa.mfaTokenData?.let { mfaTokenData ->
                    SystemAccountManager.updateMfaToken(context, mfaTokenData)
                }
            }
            return OAuth2DICredentialsResponse(true, refreshedData, null)
        } catch (t: Throwable) {
            if (Utils2.isRateLimited(t)) {
                // A rate-limited refresh is rethrown when forced or when the access token has
                // already expired. Otherwise the old, still-working tokens are returned as a
                // success.
                if (forceRefresh || oAuth2DI.isAccessTokenExpired()) {
                    AncsProtoHelper.logWarningMessage("refreshOAuth2DITokens: ", t.message, logger)
                    throw t
                }
                logger.warn("refreshOAuth2DITokens: ${t.message}, but access token not yet expired, returning access token")
                response = OAuth2DICredentialsResponse(true, oAuth2DI, null)
            } else {
                logger.error("refreshOAuth2DITokens", t)
                // Non-rate-limit errors return success false with the message and throwable, which
                // subscribeActual treats as a miss.
                response = OAuth2DICredentialsResponse(false, null, t.message, t)
            }
        }
        return response
    }

    /**
     * Asks the introspection endpoint whether the access token is active by reading the boolean
     * "active" field of the returned JSON. An inactive token gives success false with no data, and
     * so does a null body, bad JSON, a missing field or a request error. A rate limit is rethrown
     * to getOrRefresh.
     */
    private fun validateOAuth2DIAccessToken(oAuth2DIData: OAuth2DIData): OAuth2DICredentialsResponse {
        var response: OAuth2DICredentialsResponse
        val clientConfig = mobileAuthConfig.getOAuth2DIClientConfig(environment)!!
        logger.debug("validateOAuth2DIAccessToken")
        try {
            (DiTokenIntrospectRequest(
                oAuth2DIData.accessToken, environment, clientConfig
            ).execute(true) as String?).let { jsonString ->
                JSONObject(jsonString).getBoolean("active").let { active ->
                    response = if (active) OAuth2DICredentialsResponse(true, oAuth2DIData, null) else OAuth2DICredentialsResponse(false, null, null)
                }
            }
        } catch (t: Throwable) {
            if (Utils2.isRateLimited(t)) {
                AncsProtoHelper.logWarningMessage("validateOAuth2DIAccessToken: ", t.message, logger)
                throw t
            }
            logger.error("validateOAuth2DIAccessToken", t)
            response = OAuth2DICredentialsResponse(false, null, t.message, t)
        }
        return response
    }

    companion object {
        // Reports a rate limit found in the exception to the observer; returns whether one was found
        @JvmStatic
        fun reportRateLimit(observer: CredentialObserver, e: Exception): Boolean {
            // Detection is delegated to Utils2.getRateLimitException. The observer receives
            // onError only when that call finds a rate-limit exception in e.
            val rateLimitException = Utils2.getRateLimitException(e)
            if (rateLimitException != null) {
                observer.onError(rateLimitException)
                return true
            }
            return false
        }
    }
}
