package com.garmin.android.apps.dive.network.cdn

import Hg.H_2
import Hg.i0_2
import Hh.f_2
import app.serialization.b
import com.bumptech.glide.d
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.photo.networking.dtos.AvatarsDTO
import config.ServiceConfig
import eh.E0_2
import eh.q0_2
import environment.AppEnvironmentHelper
import kotlin.coroutines.coroutineContext

/**
 * The constructor is private, so all calls go through the companion functions.
 */
class CdnServiceApi private constructor() {

    interface Api {

        @f_2(mGetAvatars)
        fun getAvatars(): H_2<AvatarsDTO>

        @f_2(mMinimumAge)
        fun getMinimumAge(): H_2<Map<String, String>>
    }

    companion object {

        /**
         * These paths are relative to the CDN host chosen in getService.
         */
        private const val mGetAvatars = "com.garmin.gcm/avatars.json"
        private const val mMinimumAge = "com.garmin.sso/createAccount/countryAgeMapping.json"

        /**
         * The host is resolved each time getService is called, so a change of service config is
         * picked up on the next request.
         */
        suspend fun getAvatars(): H_2<AvatarsDTO> {
            return getService(mGetAvatars,
                E0_2.b,
                d.y(AvatarsDTO.serializer())
            ).getAvatars()
        }

        /**
         * The response is parsed as a Map<String, String>.
         */
        suspend fun getMinimumAge(): H_2<Map<String, String>> {
            return getService(mMinimumAge,
                E0_2.b,
                d.d(q0_2.a, q0_2.a)
            ).getMinimumAge()
        }

        private suspend fun <Request, Response> getService(urlPath: String,
                                                                 requestSerializer: b<Request>,
                                                                 responseSerializer: b<Response>): Api {
            val app = AppEnvironmentHelper.getServiceConfig()
            // The China environment is served by its own CDN host.
            val cdnHost = when (app) {
                ServiceConfig.CHINA -> "static.garmin.cn/"
                else -> "static.garmincdn.com/"
            }
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(cdnHost, urlPath, HTTPClientManager.AuthType.Oauth1)
            // The caller's coroutine context must contain a job. Without one this throws
            // IllegalStateException. The job is passed to the service factory.
            val context = coroutineContext[i0_2.f] ?: throw IllegalStateException("CoroutineContext does not have a job.")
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
