/*
 * Fetches a utid for Youku by requesting a fixed script address, sending the video page as the
 * Referer. getUtid builds a Retrofit Api through getService, which requires a Job in the current
 * coroutine context and hands the base URL, path and serializers to RetrofitServiceFactory. It
 * then returns a Deferred Response that the caller awaits.
 */
package com.garmin.android.apps.dive.network.video

import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import kotlin.coroutines.coroutineContext

class YoukuApi private constructor() {
    companion object {
        private const val utidUrl = "https://log.mmstat.com/eg.js"

        private suspend fun <Request, Response> getService(
            baseUrl: String,
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getYoukuService(
                Api::class.java,
                baseUrl,
                job,
                urlPath,
                requestSerializer,
                responseSerializer
            )
        }

        /**
         * Get utid
         *
         * @param refererVideoUrl video url sent as the Referer header
         */
        suspend fun getUtid(refererVideoUrl: String): Deferred<Response<String>> {
            return getService(
                "test.api.url/",
                utidUrl,
                Unit.serializer(),
                Unit.serializer()
            ).getUtidAsync(refererVideoUrl = refererVideoUrl, wholeUrl = utidUrl)
        }
    }

    /**
     * Referer carries the caller's video page URL. The result is wrapped in Response so the status
     * and headers stay readable alongside the body.
     */
    interface Api {
        // Youku
        @GET
        fun getUtidAsync(@Header("Referer") refererVideoUrl: String, @Url wholeUrl: String): Deferred<Response<String>>
    }

}
