/*
 * Fetches oEmbed metadata for a TikTok video URL. getMetadataAsync obtains a Retrofit Api from
 * getService, which takes the calling coroutine's Job and passes it, along with the path and
 * serializers, to RetrofitServiceFactory. It then sends the GET and returns a Deferred
 * TikTokMetadata.
 */
package com.garmin.android.apps.dive.network.video

import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.video.dto.TikTokMetadata
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import retrofit2.http.GET
import retrofit2.http.Query
import kotlin.coroutines.coroutineContext

class TikTokApi private constructor() {

    companion object {
        /**
         * The leading slash makes Retrofit resolve this path against the host root, dropping any
         * path in the base URL.
         */
        private const val mGetMetadata = "/oembed"

        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            // Throws IllegalStateException when the coroutine context carries no Job, so this can
            // only be reached from inside a coroutine that has one.
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getTikTokService(
                Api::class.java,
                job,
                urlPath,
                requestSerializer,
                responseSerializer
            )
        }

        /**
         * Get metadata from video url
         * @param  url video url
         */
        suspend fun getMetadataAsync(url: String) = getService(
            mGetMetadata,
            Unit.serializer(),
            TikTokMetadata.serializer()
        ).getMetadataAsync(url)
    }

    interface Api {
        @GET(mGetMetadata)
        fun getMetadataAsync(
            @Query(value = "url") url: String
        ): Deferred<TikTokMetadata>
    }
}
