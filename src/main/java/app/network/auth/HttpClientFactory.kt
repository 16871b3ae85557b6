/*
 * Builds an OkHttpClient from settings held on the factory: callers set the var fields (timeouts,
 * OAuth1 values, token providers) and add interceptors, then call createClient, which reads them
 * all at that moment. createClient adds application interceptors in a fixed order, so API key,
 * user agent, content type and connectivity interceptors run before caller-supplied ones, and
 * those before OAuth1 signing, access token and timing interceptors. TimingEventListenerFactory is
 * a single shared object, so the logger and enabled flag set on it here apply to every client that
 * uses it.
 */
package app.network.auth

import android.content.Context
import app.auth.TokenAuthenticator
import app.explore.report.DispatchLambda
import app.connectivity.UnknownState
import app.dns.RuleDns
import app.monitor.NetworkConnectivityMonitor
import app.network.AccessTokenInterceptor
import app.network.ApiKeyHeaderInterceptor
import app.network.ApiKeyInterceptor
import app.network.ConnectivityStateInterceptor
import app.network.ContentTypeInterceptor
import app.network.OAuth1Interceptor
import app.network.NetworkRefreshInterceptor
import app.network.TimingInterceptor
import app.network.UserAgentInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.events.TraceEventType
import net.lorrivex.TimingEventListenerFactory
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HttpClientFactory(@JvmField val context: Context) {
    @JvmField
    var maxRetries: Int = -1

    @JvmField
    val appId: String? = null
    @JvmField
    val appSecret: String? = null

    /**
     * Timeouts are held in milliseconds and passed to the builder with TimeUnit.MILLISECONDS, so
     * the 30 second default becomes 30000.
     */
    @JvmField
    var connectTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(30)
    @JvmField
    var readTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(60)
    @JvmField
    var writeTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(60)

    @JvmField
    val loggingEnabled: Boolean = true
    @JvmField
    val headersEnabled: Boolean = true
    @JvmField
    val apiKeyEnabled: Boolean = true

    @JvmField
    var contentType: String? = "application/json"

    @JvmField
    val connectivityMonitor: NetworkConnectivityMonitor? = null

    @JvmField
    val connectivityMonitorEnabled: Boolean = false
    @JvmField
    val eventLogger: ((String) -> Unit)? = null

    /**
     * Resolver given to every built client; it starts with RuleDns.DEFAULT_RULE as its only rule.
     */
    @JvmField
    val dns: Dns? = RuleDns().apply {
        rules = listOf(RuleDns.DEFAULT_RULE)
    }

    @JvmField
    var oauth1ConsumerKey: String? = null
    @JvmField
    var oauth1ConsumerSecret: String? = null
    @JvmField
    var oauth1UserToken: String? = null
    @JvmField
    var oauth1UserSecret: String? = null
    /**
     * Takes effect only together with refreshTokenProvider or fallbackTokenProvider; on its own it
     * adds no interceptor.
     */
    @JvmField
    var accessTokenProvider: (() -> String)? = null
    @JvmField
    val fallbackTokenProvider: (() -> String)? = null
    @JvmField
    var refreshTokenProvider: (suspend () -> Any?)? = null
    /**
     * Installs an authenticator only when authenticatorRefresher or authenticatorFallbackProvider
     * is also set.
     */
    @JvmField
    var authenticatorTokenProvider: (() -> String)? = null
    @JvmField
    val authenticatorFallbackProvider: (() -> String)? = null
    @JvmField
    var authenticatorRefresher: (suspend () -> Any?)? = null
    @JvmField
    val eventTypes: Set<TraceEventType>? = null
    @JvmField
    val authRetryCount: Int = 1

    @JvmField
    val appContext: Context = context.applicationContext

    /**
     * HashSet drops equal interceptors and has no defined iteration order, so caller interceptors
     * may run in any order relative to each other.
     */
    @JvmField
    val interceptors: HashSet<Interceptor> = HashSet()
    @JvmField
    val networkInterceptors: HashSet<Interceptor> = HashSet()

    /**
     * Computed on first access and then cached, so ApiKeyInterceptor and ApiKeyHeaderInterceptor
     * both receive the same key.
     */
    private val apiKey: Lazy<String> = lazy { DispatchLambda(this, 8)() as String }

    /**
     * Each call starts from a fresh builder, so separate clients share only the interceptor
     * instances in the two sets and the dns object.
     */
    fun createClient(): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)

        if (loggingEnabled) {
            val value = apiKey.value
            builder.addInterceptor(ApiKeyInterceptor(value))
        }

        if (headersEnabled) {
            builder.addInterceptor(
                UserAgentInterceptor(appContext, appId, appSecret)
            )
        }

        if (apiKeyEnabled) {
            val value = apiKey.value
            builder.addInterceptor(ApiKeyHeaderInterceptor(value))
        }

        if (contentType != null) {
            builder.addInterceptor(
                ContentTypeInterceptor(contentType!!)
            )
        }

        if (connectivityMonitor != null) {
            builder.addInterceptor(NetworkRefreshInterceptor(connectivityMonitor))

            if (connectivityMonitorEnabled) {
                // Keeps the interceptor's state in sync with the monitor on a background scope
                val interceptor = ConnectivityStateInterceptor()
                // SupervisorJob keeps a failure in the collector from cancelling the scope; each
                // createClient call that reaches this branch starts its own collector.
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                // Set before collection starts, so requests made before the monitor's first
                // emission see UNKNOWN.
                interceptor.state = UnknownState.UNKNOWN
                connectivityMonitor.state
                    .onEach { interceptor.state = it }
                    .launchIn(scope)
                builder.addInterceptor(interceptor)
            }
        }

        for (interceptor: Interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }

        // Network interceptors run after all application interceptors, nearer the connection.
        for (interceptor: Interceptor in networkInterceptors) {
            builder.addNetworkInterceptor(interceptor)
        }

        // The OAuth1 signing interceptor is added only when all four values are non-blank.
        if (!oauth1ConsumerKey.isNullOrBlank()) {
            if (!oauth1ConsumerSecret.isNullOrBlank()) {
                if (!oauth1UserToken.isNullOrBlank()) {
                    if (!oauth1UserSecret.isNullOrBlank()) {
                        builder.addInterceptor(
                            OAuth1Interceptor(oauth1UserToken!!, oauth1UserSecret!!, oauth1ConsumerKey!!, oauth1ConsumerSecret!!)
                        )
                    }
                }
            }
        }

        // The refresh provider wins: when both refreshTokenProvider and fallbackTokenProvider are
        // set, the fallback is not passed.
        if (accessTokenProvider != null) {
            if (refreshTokenProvider != null) {
                builder.addInterceptor(
                    AccessTokenInterceptor(accessTokenProvider!!, null, refreshTokenProvider)
                )
            } else if (fallbackTokenProvider != null) {
                builder.addInterceptor(
                    AccessTokenInterceptor(accessTokenProvider!!, fallbackTokenProvider)
                )
            }
        }

        // A client holds one authenticator; the refresher branch takes precedence over the
        // fallback, and with neither set none is installed.
        if (authenticatorTokenProvider != null) {
            if (authenticatorRefresher != null) {
                builder.authenticator(
                    TokenAuthenticator(
                        authRetryCount,
                        authenticatorTokenProvider!!,
                        null,
                        authenticatorRefresher
                    )
                )
            } else if (authenticatorFallbackProvider != null) {
                builder.authenticator(
                    TokenAuthenticator(
                        authRetryCount,
                        authenticatorTokenProvider!!,
                        authenticatorFallbackProvider,
                        null
                    )
                )
            }
        }

        // Assigned on the shared factory object, so the last client built with a logger sets it
        // for all clients.
        if (eventLogger != null) {
            TimingEventListenerFactory.logger = eventLogger

            if (eventTypes != null) {
                builder.addInterceptor(TimingInterceptor(eventTypes, eventLogger))
                // Listener events are switched on only when HTTP_EVENTS is requested; the
                // default-types branch leaves the enabled flag as it was.
                if (eventTypes.contains(TraceEventType.HTTP_EVENTS)) {
                    TimingEventListenerFactory.enabled = true
                }
            } else {
                builder.addInterceptor(
                    TimingInterceptor(
                        TimingInterceptor.DEFAULT_EVENT_TYPES,
                        eventLogger
                    )
                )
            }
        }

        if (dns != null) builder.dns(dns)

        // Attached to every client, with or without an eventLogger.
        builder.eventListenerFactory(TimingEventListenerFactory)
        return builder.build()
    }

    /**
     * Affects only clients built by later createClient calls; adding an equal interceptor a second
     * time keeps one entry.
     */
    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    companion object {
        /**
         * The factory for device pairing calls: an OAuth1 client builder for baseUrl, as
         * HttpClientBuilderTask makes it.
         */
        suspend fun pairingHttpClient(baseUrl: String?): HttpClientFactory =
            com.garmin.android.apps.dive.network.HTTPClientManager.createHttpClientBuilder(
                baseUrl, null, com.garmin.android.apps.dive.network.HTTPClientManager.AuthType.Oauth1
            )
    }
}
