/*
 * Fetches software-update information for a device by POSTing its metadata XML and a delta-updates
 * flag. getSoftwareUpdates wraps both arguments in a SoftwareUpdatesRequest and asks getService
 * for a Retrofit implementation of Api. It then awaits the Deferred that getUpdates returns.
 * getService picks the host from the current service configuration, builds an OAuth1 HTTP client
 * and binds the service to the caller's coroutine Job, so it must run in a coroutine whose context
 * holds a Job.
 */
package com.garmin.android.apps.dive.network.omt.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.omt.OmtInterceptor
import com.garmin.android.apps.dive.network.omt.dto.SoftwareUpdatesRequest
import com.garmin.android.apps.dive.network.omt.dto.SoftwareUpdatesResponse
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import retrofit2.http.Body
import retrofit2.http.POST
import app.dive.util3.SsoUtil

class OmtApi {

    /**
     * getUpdates returns a Deferred so a suspend function can await the reply.
     */
    interface Api {

        @POST(mSoftwareUpdates)
        fun getUpdates(
            @Body request: SoftwareUpdatesRequest
        ): Deferred<SoftwareUpdatesResponse>
    }

    companion object {

        private const val mSoftwareUpdates = "/api/device-software/v1/updates"

        const val preDownloadUnitId: Long = 2706330076

        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val contentType = RetrofitServiceFactory.ContentType.JSON

            val platformHeader = HTTPClientManager.AuthType.Oauth1
            // Host chosen by the position of the current service configuration
            val url = when (SsoUtil.getServiceConfig().ordinal) {
                0 -> { "omt.vendor.example" }
                1 -> { "omt.vendor-cn.example" }
                // Ordinals 2, 4, 5 and any above 7 fall to the else branch, which uses the same
                // host as ordinal 3.
                3 -> "omttest.vendor.example"
                6 -> { "omtstg.vendor.example" }
                7 -> { "omt.kcg.vendor.example" }
                else -> "omttest.vendor.example"
            }

            val httpClientFactory = HTTPClientManager.createHttpClientBuilder(url,urlPath,platformHeader)

            // The caller's Job is handed to the service factory; a context without a Job throws
            // IllegalStateException before any client is built.
            val job = coroutineContext[Job] ?: throw IllegalStateException(
                "CoroutineContext does not have a job."
            )

            return RetrofitServiceFactory.getService(
                httpClientFactory,
                Api::class.java, url, contentType,
                requestSerializer, responseSerializer, job = job, interceptors = listOf(OmtInterceptor()),
            )
        }

        /**
         *
         * @param gdxml XML formatted string - metadata about device
         * @param enableDeltaUpdates boolean - whether delta updates are enabled in the request
         */
        suspend fun getSoftwareUpdates(
            gdxml: String, enableDeltaUpdates: Boolean
        ): SoftwareUpdatesResponse {
            val payload = SoftwareUpdatesRequest(gdxml, enableDeltaUpdates)
            // The serializers must match the types used by Api.getUpdates; await suspends until
            // the reply arrives and rethrows any failure of the Deferred.
            return getService<SoftwareUpdatesRequest, SoftwareUpdatesResponse>(
                mSoftwareUpdates, SoftwareUpdatesRequest.serializer(),
                SoftwareUpdatesResponse.serializer()
            ).getUpdates(payload).await()
        }
    }
}
