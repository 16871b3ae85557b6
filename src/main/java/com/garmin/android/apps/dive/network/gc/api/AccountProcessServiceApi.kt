/*
 * Builds a Retrofit service for two password-check endpoints and exposes them as suspend helpers.
 * Each public helper turns the caller's token into a Bearer header value. It then asks getService
 * for an Api configured with a String request serializer and its own response serializer, calls
 * the matching Api method and returns the Deferred it yields. getService picks a host from the
 * current service configuration, builds an HTTP client with no auth type and hands both to the
 * factory.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import app.dive.util3.SsoUtil
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The constructor is private, so the class is used only through its companion functions.
 */
class AccountProcessServiceApi private constructor() {

    companion object {
        private const val mCheckPassword = "accountProcessServices/customerAccounts/{garminGUID}/checkPassword"
        private const val mCheckPasswordForToken = "accountProcessServices/customerAccounts/{garminGUID}/checkPasswordForToken"

        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val contentType = RetrofitServiceFactory.ContentType.JSON
            // No auth type is set on the client; the caller's token travels in the Authorization
            // header instead.
            val authType = HTTPClientManager.AuthType.None
            // Host picked by the position of the current service environment
            val baseUrl = when (SsoUtil.getServiceConfig().ordinal) {
                0 -> "api.vendor.example"
                1 -> "api-cn.vendor.example"
                7 -> "api-alt.vendor.example"
                else -> "api-test.vendor.example"
            }

            val httpClient = HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authType)
            // Throws IllegalStateException before any request when the caller's coroutine context
            // has no Job; otherwise that Job is passed on to the factory.
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getService(
                httpClient,
                Api::class.java,
                baseUrl,
                contentType,
                requestSerializer,
                responseSerializer,
                job = job
            )
        }

        suspend fun checkPassword(
            password: String,
            garminGUID: String,
            token: String
        ): Deferred<Boolean> {
            // The token is sent in Bearer form, so a token abc becomes the header value "Bearer
            // abc".
            val authHeader = "Bearer $token"
            return getService(
                mCheckPassword,
                serializer<String>(),
                serializer<Boolean>()
            ).checkPassword(password, garminGUID, authHeader)
        }

        suspend fun checkPasswordForToken(
            password: String,
            garminGUID: String,
            token: String
        ): Deferred<String?> {
            val authHeader = "Bearer $token"
            return getService(
                mCheckPasswordForToken,
                serializer<String>(),
                serializer<String?>()
            ).checkPasswordForToken(password, garminGUID, authHeader)
        }
    }

    interface Api {
        /**
         * This client id header is fixed on every call, alongside the per-call Authorization
         * header.
         */
        @POST(mCheckPassword)
        @Headers("X-garmin-client-id: YOUR_CLIENT_ID")
        fun checkPassword(
            @Body body: String,
            @Path("garminGUID") garminGUID: String,
            @Header("Authorization") bearer: String
        ): Deferred<Boolean>

        @POST(mCheckPasswordForToken)
        @Headers("X-garmin-client-id: YOUR_CLIENT_ID")
        fun checkPasswordForToken(
            @Body body: String,
            @Path("garminGUID") garminGUID: String,
            @Header("Authorization") bearer: String
        ): Deferred<String>
    }
}
