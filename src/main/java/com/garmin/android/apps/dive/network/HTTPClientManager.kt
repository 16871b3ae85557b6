/*
 * Builds configured HTTP client factories and OkHttp builders for the app's network calls. Each
 * public builder starts fresh: two extend a shared base with fixed timeouts, one assembles
 * interceptors and authentication from scratch, and one derives from a single shared OkHttpClient.
 * For authenticated clients the auth type is resolved first, because a remote config flag can turn
 * an OAuth2 request into OAuth1. The interceptors are then added in a fixed order, and the auth
 * fields are filled from the SSO login state. The shared client is only read in this code.
 */
package com.garmin.android.apps.dive.network

import android.net.Uri
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.dive.util3.SsoUtil
import app.network.auth.accessTokenCoroutine
import app.network.auth.bearerTokenProvider
import app.network.auth.HttpClientFactory
import app.network.auth.refreshCredentialsCoroutine
import app.network.token.OAuth2TokenSource
import app.remoteconfig.ConstantMappers
import app.remoteconfig.ConfigHolder
import app.tsb.NetworkBinder
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.response.InvalidCredentialsInterceptor
import com.garmin.android.apps.dive.network.response.LoggingInterceptor
import com.garmin.android.apps.dive.network.response.NetworkNotAvailableInterceptor
import com.garmin.android.apps.dive.network.response.ServerStatusInterceptor
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HTTPClientManager {
    private const val mTag = "HTTPClientManager"

    /**
     * Builders taken from this client with newBuilder share its connection pool and dispatcher.
     */
    private var mHttpClient: OkHttpClient = OkHttpClient()

    /**
     * Sets 30 s connect and 60 s write and read timeouts with no interceptors. The download and
     * minimal builders start from this, while createHttpClientBuilder sets no timeouts of its own.
     */
    private fun createBaseHttpClientBuilder(): HttpClientFactory {
        val clientBuilder = HttpClientFactory(
            DiveApp.appContext
        ).apply {
            maxRetries = 736
            contentType = null
            connectTimeoutMillis = 30L * 1000L
            writeTimeoutMillis = 60L * 1000L
            readTimeoutMillis = 60L * 1000L
        }
        return clientBuilder
    }

    /**
     * Logging is labelled with the host and path parsed from the download URL, and the third
     * argument is passed as false.
     */
    fun createDownloadHttpClientBuilder(downloadUrl: String): HttpClientFactory {
        return createBaseHttpClientBuilder().apply {
            val uri = Uri.parse(downloadUrl)
            addInterceptor(
                LoggingInterceptor(
                    uri.host,
                    uri.path,
                    false
                )
            )
        }
    }

    enum class AuthType {
        None, Oauth1, Oauth2
    }

    suspend fun createHttpClientBuilder(
        baseUrl: String?,
        urlPath: String?,
        authType: AuthType,
        addServerStatusInterceptor: Boolean = true
    ): HttpClientFactory {
        // Only an OAuth2 request consults the oauth2_enabled flag: Oauth2 with the flag false
        // becomes Oauth1, and with it true stays Oauth2. None and Oauth1 pass through unchanged.
        val useAuthType = if (authType == AuthType.Oauth2) {
            val oauth2Enabled = DiveUtil.getRemoteConfig().getBoolean("oauth2_enabled")
            AppLogger.trace2(
                "RemoteConfigManager", "Fetch ${"oauth2_enabled"}:$oauth2Enabled from ${ConstantMappers.getSourceName(
                    ConfigHolder.INSTANCE.version
                )}")
            if (!oauth2Enabled) {
                AuthType.Oauth1
            } else {
                authType
            }
        } else {
            authType
        }

        // Interceptors run in the order added: logging first, then invalid-credentials (only when
        // authenticated), then network availability, with server status appended last after the
        // auth setup.
        return HttpClientFactory(DiveApp.appContext).apply {
            addInterceptor(
                LoggingInterceptor(
                    baseUrl,
                    urlPath
                )
            )
            if (useAuthType != AuthType.None) {
                addInterceptor(InvalidCredentialsInterceptor)
            }
            addInterceptor(NetworkNotAvailableInterceptor(baseUrl, urlPath))

            maxRetries = 736
            contentType = null
            when (useAuthType) {
                AuthType.Oauth1 -> {
                    // awaitLoginState suspends until the login state is available. If it yields
                    // null, all four OAuth1 fields are left unset.
                    val connectData = SsoUtil.awaitLoginState() as OAuth1ConnectData?
                    connectData?.let {
                        val oauth1Token = it.userToken
                        val oauth1secret = it.userSecret
                        val consumerKey = SsoUtil.getOAuth1Consumer().key
                        val consumerSecret = SsoUtil.getOAuth1Consumer().secret

                        oauth1UserToken = oauth1Token
                        oauth1UserSecret = oauth1secret
                        oauth1ConsumerKey = consumerKey
                        oauth1ConsumerSecret = consumerSecret
                    }
                }
                AuthType.Oauth2 -> {
                    // Access tokens come from the stored DI OAuth2 credentials. A refresh that
                    // yields no credentials returns an empty string rather than null.
                    val bearerTokenSource = object : OAuth2TokenSource {
                        override suspend fun getOAuth2AccessToken(): String? {
                            return (SsoUtil.fetchDiOAuth2Credentials() as OAuth2DIData?)?.accessToken
                        }

                        override suspend fun refreshOAuth2Credentials(): String {
                            return (SsoUtil.refreshDiOAuth2Credentials() as OAuth2DIData?)?.accessToken ?: ""
                        }
                    }

                    // Requests and the authenticator both take tokens from bearerTokenProvider.
                    // The two refresh lambdas route through the token source above via the
                    // coroutine helpers.
                    accessTokenProvider = bearerTokenProvider
                    refreshTokenProvider = { accessTokenCoroutine(bearerTokenSource::getOAuth2AccessToken) }
                    authenticatorTokenProvider = bearerTokenProvider
                    authenticatorRefresher = { refreshCredentialsCoroutine(bearerTokenSource::refreshOAuth2Credentials) }
                }
                AuthType.None -> {
                    // no-op
                }
            }

            // Defaults to true, so callers must opt out explicitly.
            if (addServerStatusInterceptor) {
                addInterceptor(ServerStatusInterceptor())
            }
        }
    }

    /**
     * Shares the base timeouts. With allowLogging false the builder carries no interceptors at
     * all.
     */
    fun createMinimalHttpClientBuilder(
        baseUrl: String,
        urlPath: String,
        allowLogging: Boolean = true
    ): HttpClientFactory {
        return createBaseHttpClientBuilder().apply {
            if (allowLogging) {
                addInterceptor(
                    LoggingInterceptor(
                        baseUrl,
                        urlPath
                    )
                )
            }
        }
    }

    /**
     * Overrides the shared client's timeouts with 30 s for connect, write and read. It is the only
     * builder here that can be bound to a Wi-Fi network's socket factory.
     */
    fun createTsbHttpClientBuilder(
        loggingInterceptor: LoggingInterceptor?
    ): OkHttpClient.Builder {
        return mHttpClient.newBuilder().apply {
            connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS).apply {
                    // use the socket factory of the network found by the binder, if any
                    NetworkBinder.findWifiNetwork()?.let { nw ->
                        socketFactory(nw.socketFactory)
                    }
                }
        }.apply {
            // A null interceptor adds nothing, leaving any interceptors inherited from the shared
            // client.
            loggingInterceptor?.let { addInterceptor(it) }
        }
    }
}
