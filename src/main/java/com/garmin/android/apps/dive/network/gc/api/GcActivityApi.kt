/*
 * Fetches an activity's time spent in each heart-rate zone from a remote service. getTimeInHRZones
 * gets a Retrofit-backed Api from getService, then awaits the Deferred returned by the single GET
 * endpoint. The path template constant serves both as that endpoint's annotation value and as the
 * path handed to the HTTP client builder.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gc.dto.HRZoneDTO
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import retrofit2.http.GET
import retrofit2.http.Path
import app.dive.util3.SsoUtil
import kotlin.coroutines.coroutineContext

class GcActivityApi {

    companion object {

        /**
         * The {id} placeholder is filled from the argument annotated Path("id"), so an activityId
         * of 42 requests activity-service/activity/42/hrTimeInZones.
         */
        private const val mGetTimeInHRZones = "activity-service/activity/{id}/hrTimeInZones"

        suspend fun getTimeInHRZones(activityId: Long): List<HRZoneDTO> {
            val api = getService(
                mGetTimeInHRZones,
                Unit.serializer(),
                ListSerializer(HRZoneDTO.serializer())
            )
            // await suspends until the response is decoded and rethrows any failure from the
            // request here.
            return api.getTimeInHRZonesAsync(activityId).await()
        }

        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            contentType: RetrofitServiceFactory.ContentType = RetrofitServiceFactory.ContentType.JSON
        ): Api {
            // The host is read once and used for both the HTTP client and the Retrofit base URL.
            val host = SsoUtil.getServiceConfig().connectApiHost
            return RetrofitServiceFactory.getService(
                HTTPClientManager.createHttpClientBuilder(
                    host,
                    urlPath,
                    HTTPClientManager.AuthType.Oauth1
                ),
                Api::class.java,
                host,
                contentType,
                /*requestCodec=*/requestSerializer,
                /*responseCodec=*/responseSerializer,
                job = coroutineContext[Job]
                    ?: throw IllegalStateException("CoroutineContext does not have a job.")
            )
        }
    }

    interface Api {
        @GET(mGetTimeInHRZones)
        fun getTimeInHRZonesAsync(
            @Path("id") id: Long
        ): Deferred<List<HRZoneDTO>>
    }
}
