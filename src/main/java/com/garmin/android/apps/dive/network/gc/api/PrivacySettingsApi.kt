/*
 * Fetches the user's privacy settings as a PrivacySettingsDto over HTTP. getService builds an
 * OAuth1-authenticated HTTP client for the connect API host from the service config, then asks
 * RetrofitServiceFactory for an Api implementation bound to the caller's coroutine Job.
 * getPrivacySettingsAsync sends no body (Unit serializer), decodes the reply with the DTO
 * serializer, and suspends until the Deferred completes. Both steps must run inside a coroutine
 * whose context carries a Job.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gc.dto.PrivacySettingsDto
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import retrofit2.http.GET
import app.dive.util3.SsoUtil
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.builtins.serializer

class PrivacySettingsApi {

    /**
     * Retrofit resolves the relative GET path against the base URL passed to the factory and
     * returns a Deferred that completes once the JSON body is decoded.
     */
    interface Api {
        @GET(mGetPrivacySettings)
        fun getPrivacySettingsAsync(): Deferred<PrivacySettingsDto>
    }

    companion object {
        private const val mGetPrivacySettings = "privacysettings-service/privacy-settings"

        @Suppress("UNCHECKED_CAST")
        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
        ): Api {
            val serviceFactory = RetrofitServiceFactory
            val authType = HTTPClientManager.AuthType.Oauth1
            val serverUrl = SsoUtil.getServiceConfig().connectApiHost
            val finalUrlPath = urlPath
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(
                serverUrl,
                finalUrlPath,
                authType
            )

            // The Job comes from the current coroutine context, so calling this outside a
            // coroutine with a Job throws IllegalStateException before any request is built.
            return serviceFactory.getService(
                httpClientBuilder,
                Api::class.java,
                serverUrl,
                RetrofitServiceFactory.ContentType.JSON,
                requestSerializer,
                responseSerializer,
                job = coroutineContext[Job]
                    ?: throw IllegalStateException("CoroutineContext does not have a job."),
            ) as Api
        }

        suspend fun getPrivacySettingsAsync(): PrivacySettingsDto {
            return getService(
                "privacysettings-service/privacy-settings",
                Unit.serializer(),
                PrivacySettingsDto.Companion.serializer()
            ).getPrivacySettingsAsync().await()
        }
    }
}
