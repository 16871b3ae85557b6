/*
 * An OkHttp interceptor that adds two user-agent headers to every request, each built lazily from
 * the context on first use.
 */
package app.network

import android.content.Context
import app.useragent.buildUserAgent
import app.useragent.getAppUserAgent
import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(context: Context, appName: String?, appVersion: String?) : BaseInterceptor() {
    /**
     * In PUBLICATION mode, concurrent first reads may each build the value, but only the first
     * stored result is kept.
     */
    private val userAgent: String by lazy(LazyThreadSafetyMode.PUBLICATION) { context.getAppUserAgent() }
    private val garminUserAgent: String by lazy(LazyThreadSafetyMode.PUBLICATION) { context.buildUserAgent(appName, appVersion) }

    override fun interceptChain(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header() replaces any existing values under the same name rather than appending.
        builder.header("User-Agent", this.userAgent)
        builder.header("X-Garmin-User-Agent", this.garminUserAgent)
        return chain.proceed(builder.build())
    }
}
