/*
 * Fetches a login token from an SSO host with a form-encoded POST. requestLoginToken reads stored
 * OAuth2 data and its customer GUID. It then gets a Retrofit service from getSsoService, which
 * ties the service to the caller's coroutine Job, and suspends until the reply arrives. The host
 * comes from SsoUtil's service config on each call, so the calls must run in a coroutine whose
 * context holds a Job.
 */
package com.garmin.android.apps.dive.network.it.api

import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.it.dto.LoginTokenResponse
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class SsoApi {
    interface Api {
        /**
         * The version field defaults to 4, and callers leave it unset.
         */
        @FormUrlEncoded
        @POST(mRequestLoginToken)
        fun requestLoginTokenAsync(
            @Field("accesstoken") authToken: String,
            @Field("mfaToken") mfaToken: String?,
            @Field("customerGUID") customerGuid: String,
            @Field("appid") clientId: String,
            @Field("service") url: String,
            @Field("version") apiVersion: Int = 4
        ): Deferred<LoginTokenResponse>
    }

    companion object {
        private const val mRequestLoginToken = "sso/requestToken"

        /**
         * Request and Response only type the serializers passed to the factory. The returned Api
         * is always the fixed interface above.
         */
        private suspend fun <Request, Response> getSsoService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val contentType = RetrofitServiceFactory.ContentType.NONE
            val authType = HTTPClientManager.AuthType.None

            val serviceConfig = SsoUtil.getServiceConfig()
            val httpClientFactory = HTTPClientManager.createHttpClientBuilder(
                baseUrl = serviceConfig.ssoHost, urlPath = urlPath, authType = authType
            )
            // If the context has no Job, this throws IllegalStateException before any HTTP client
            // is used.
            val job = coroutineContext[Job]
                ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getService(
                httpClientBuilder = httpClientFactory,
                classType = Api::class.java,
                baseUrl = serviceConfig.ssoHost,
                contentType = contentType,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                job = job,
                interceptors = emptyList(),
            )
        }

        suspend fun requestLoginToken(url: String): LoginTokenResponse {
            // Missing OAuth2 data or a missing GUID throws IllegalArgumentException, so no request
            // goes out without both.
            val oAuth2Data = SsoUtil.fetchOAuth2ITData()
                ?: throw IllegalArgumentException("Unable to get oauth to request token.")
            val customerGuid = oAuth2Data.GUID
                ?: throw IllegalArgumentException("Unable to request login token without a customer guid.")

            val api = getSsoService(
                urlPath = mRequestLoginToken,
                requestSerializer = Unit.serializer(),
                responseSerializer = LoginTokenResponse.serializer(),
            )
            // await suspends until the Deferred completes and rethrows any failure to the caller.
            return api.requestLoginTokenAsync(
                authToken = oAuth2Data.accessToken,
                mfaToken = null,
                customerGuid = customerGuid,
                clientId = "DIVE_MOBILE_ANDROID",
                url = url,
            ).await()
        }
    }
}
