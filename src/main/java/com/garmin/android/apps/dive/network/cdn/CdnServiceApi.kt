/*
 * Fetches static JSON files from a CDN: the avatar list and a mapping from country to minimum age,
 * each as a Deferred result. Every public call builds a fresh Retrofit service through getService,
 * which chooses the CDN host by server environment. It then creates an OAuth1 client builder for
 * that host and path and binds the service to the caller's coroutine Job. Callers must be
 * suspended inside a coroutine whose context holds a Job.
 */
package com.garmin.android.apps.dive.network.cdn

import kotlinx.coroutines.Deferred
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import kotlinx.coroutines.Job
import retrofit2.http.GET
import kotlinx.serialization.KSerializer
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.photo.networking.dtos.AvatarsDTO
import config2.ServerEnvironment
import app.dive.util3.SsoUtil
import kotlin.coroutines.coroutineContext

/**
 * The private constructor leaves the companion object as the only entry point.
 */
class CdnServiceApi private constructor() {

    interface Api {

        @GET(mGetAvatars)
        fun getAvatars(): Deferred<AvatarsDTO>

        @GET(mMinimumAge)
        fun getMinimumAge(): Deferred<Map<String, String>>
    }

    companion object {

        private const val mGetAvatars = "com.garmin.gcm/avatars.json"
        private const val mMinimumAge = "com.garmin.sso/createAccount/countryAgeMapping.json"

        suspend fun getAvatars(): Deferred<AvatarsDTO> {
            // Unit is passed as the request serializer because these GET calls send no body. The
            // response serializer is the nullable form of the AvatarsDTO serializer.
            return getService(mGetAvatars,
                Unit.serializer(),
                AvatarsDTO.serializer().nullable
            ).getAvatars()
        }

        suspend fun getMinimumAge(): Deferred<Map<String, String>> {
            // The response is decoded as a flat JSON object whose keys and values are both
            // strings.
            return getService(mMinimumAge,
                Unit.serializer(),
                kotlinx.serialization.builtins.MapSerializer(String.serializer(), String.serializer())
            ).getMinimumAge()
        }

        private suspend fun <Request, Response> getService(urlPath: String,
                                                                 requestSerializer: KSerializer<Request>,
                                                                 responseSerializer: KSerializer<Response>): Api {
            val app = SsoUtil.getServiceConfig()
            // The China environment is served by its own CDN host.
            val cdnHost = when (app) {
                ServerEnvironment.CHINA -> "static.garmin.cn/"
                else -> "static.garmincdn.com/"
            }
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(cdnHost, urlPath, HTTPClientManager.AuthType.Oauth1)
            // The Job from the calling coroutine is handed to the service factory. A coroutine
            // context without a Job raises IllegalStateException here.
            val context = coroutineContext[Job.Key] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getService(httpClientBuilder,
                    Api::class.java,
                    cdnHost,
                    RetrofitServiceFactory.ContentType.JSON,
                    requestSerializer,
                    responseSerializer,
                    job = context)
        }
    }
}
