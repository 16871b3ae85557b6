/*
 * Builds Retrofit calls for two ephemeris downloads: a JSON list of MTK segments, and a raw byte
 * payload from an RX Networks endpoint. Both go through an OkHttp client that adds a user-agent
 * header and a bearer token. A base client with a 30-second read timeout and the user-agent
 * interceptor is built on first use and cached in httpClient. Each request then gets a fresh copy
 * of that base client carrying its own token interceptor. Callers receive an unexecuted Call and
 * must execute or enqueue it themselves.
 */
package com.garmin.ephemeris

import android.content.Context
import app.network.AccessTokenInterceptor
import app.network.auth.bearerTokenProvider
import app.network.UserAgentInterceptor
import com.google.gson.Gson
import converters.ByteArrayConverterFactory
import app.ui.helper.DiveUtils.getRollingFileLogger
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal object EphemerisClient {
    private val log = getRollingFileLogger("EphemerisDataHandler")
    /**
     * Base client shared by all requests; it is built only by the first call that finds it null
     * and is reused after that.
     */
    var httpClient: OkHttpClient? = null

    private fun buildHttpClient(context: Context, accessToken: String): OkHttpClient {
        if (httpClient == null) {
            val builder = OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)

            val client = builder.build()
            if (client.interceptors.any { it is AccessTokenInterceptor || it is UserAgentInterceptor }) {
                throw IllegalArgumentException("read KDoc, AccessTokenInterceptor or UserAgentInterceptor was found on the client")
            }

            // The user-agent interceptor is added once, to the cached client, so every per-call
            // copy inherits it.
            httpClient = client.newBuilder().addInterceptor(UserAgentInterceptor(context, "ephemeris", "6.1.0"))
                .build()

        }
        // AccessTokenInterceptor goes on a per-call copy, so each request carries its own accessToken
        // and the cached client keeps no token.
        val builder = httpClient!!.newBuilder()

        return builder.addInterceptor(
            AccessTokenInterceptor(
                bearerTokenProvider,
                null,
                { accessToken }
            )
        )
            .build()
    }

    /**
     * Gson decodes the response body into a list of MtkData, and segmentCount is sent as the
     * segments query parameter. A new Retrofit instance and service proxy are built on every call.
     */
    fun requestMtkSegments(
        context: Context,
        baseUrl: String,
        accessToken: String,
        segmentCount: Int,
        headers: HashMap<String, String>
    ): Call<List<MtkData>> {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(buildHttpClient(context, accessToken))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(EphemerisService::class.java)
            .fetchMtkSegments(headers, segmentCount)
    }

    /**
     * Follows the same path as requestMtkSegments, but ByteArrayConverterFactory keeps the body as
     * bytes, and modelId, username and password are passed through to fetchRxNetworksEphemeris as
     * query values.
     */
    fun requestRxNetworksEphemeris(
        context: Context,
        baseUrl: String,
        accessToken: String,
        modelId: String,
        username: String,
        password: String,
        headers: HashMap<String, String>
    ): Call<ByteArray> {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(buildHttpClient(context, accessToken))
            .addConverterFactory(ByteArrayConverterFactory())
            .build()
            .create(EphemerisService::class.java)
            .fetchRxNetworksEphemeris(headers, modelId, username, password)
    }
}
