/*
 * Requests a YouTube video's details from the YouTube Data API v3 videos endpoint.
 * getMetadataAsync reads an API key through StringRetriever and builds a Retrofit Api through
 * getService, which needs a Job in the current coroutine context and passes it on to
 * RetrofitServiceFactory. It then sends part, id and key as query parameters and returns a
 * Deferred YouTubeMetadata.
 */
package com.garmin.android.apps.dive.network.video

import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.video.dto.YouTubeMetadata
import com.garmin.util.StringRetriever
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import retrofit2.http.GET
import retrofit2.http.Query
import kotlin.coroutines.coroutineContext

class YouTubeApi private constructor() {

    companion object {
        private const val mGetMetadata = "/youtube/v3/videos/"

        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getYouTubeService(
                Api::class.java,
                job,
                urlPath,
                requestSerializer,
                responseSerializer
            )
        }

        /**
         * Get metadata for a video id
         *
         * @param  id video id
         */
        suspend fun getMetadataAsync(id: String): Deferred<YouTubeMetadata> {
            // API key for the YouTube Data API
            val apiKey = StringRetriever.retrieve(11, DiveApp.appContext) ?: ""
            // part = "snippet" asks the API to return only the snippet section of each video
            // resource, such as the title, description and thumbnails.
            return getService(
                mGetMetadata,
                Unit.serializer(),
                YouTubeMetadata.serializer()
            ).getMetadataAsync(part = "snippet", id, apiKey = apiKey)
        }
    }

    /**
     * Each parameter becomes one query pair, so an id of abc gives
     * /youtube/v3/videos/?part=snippet&id=abc&key=... on the service's host.
     */
    interface Api {
        @GET(mGetMetadata)
        fun getMetadataAsync(
            @Query(value = "part") part: String,
            @Query(value = "id") id: String,
            @Query(value = "key") apiKey: String
        ): Deferred<YouTubeMetadata>

    }

}
