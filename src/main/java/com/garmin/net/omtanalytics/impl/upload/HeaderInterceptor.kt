/*
 * Adds client identity and platform headers to each outgoing request, then passes the request on
 * down the OkHttp chain.
 */
package com.garmin.net.omtanalytics.impl.upload

import okhttp3.Interceptor
import okhttp3.Response
import app.platform.RuntimeCheck

internal class HeaderInterceptor(
    private val clientName: String,
    clientVersion: String,
    private val clientGuid: String,
) : Interceptor {
    /**
     * Keeps only the text before the first dash, so "4.2.0-beta" becomes "4.2.0". With no dash
     * (-1) or a leading dash (0), the value stays unchanged.
     */
    private val clientVersion =
        clientVersion.indexOf("-").takeIf { it > 0 }?.let { clientVersion.substring(0, it) }
            ?: clientVersion

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest =
            chain.request().newBuilder()
                .header("Garmin-Client-Name", clientName)
                .header("Garmin-Client-Version", clientVersion)
                .header("Garmin-Client-Platform", RuntimeCheck.platform)
                .header("Garmin-Client-Platform-Version", RuntimeCheck.platformVersion)
                .header("Garmin-Client-Guid", clientGuid)
                .build()

        return chain.proceed(newRequest)
    }
}
