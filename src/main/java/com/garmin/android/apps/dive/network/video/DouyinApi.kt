/*
 * Calls Douyin for video metadata and also fetches an arbitrary URL. Each public call builds an
 * Api through getService with its own base URL, path and serializers, then returns a Deferred
 * Retrofit Response, so callers can check status and headers as well as the body. getService
 * throws IllegalStateException when the current coroutine context has no Job.
 */
package com.garmin.android.apps.dive.network.video

import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.video.dto.DouyinMetadata
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import kotlin.coroutines.coroutineContext

class DouyinApi private constructor() {

    companion object {
        /**
         * This path has no leading slash, so Retrofit appends it to the base URL's path rather
         * than replacing that path.
         */
        private const val getVideoMetadata = "web/api/v2/aweme/iteminfo/"
        // Get video metadata by item id
        suspend fun getVideoMetadataAsync(itemId: String): Deferred<Response<DouyinMetadata>> =
            getService("www.iesdouyin.com/", getVideoMetadata, Unit.serializer(), DouyinMetadata.serializer()).getVideoMetadataAsync(itemId)

        // Get video url
        suspend fun getVideoUrlAsync(wholeUrl: String): Deferred<Response<ResponseBody>> = getService("test.api.url/", wholeUrl, Unit.serializer(), Unit.serializer()).getVideoUrlAsync(wholeUrl)

        private suspend fun <Request, Response> getService(
            baseUrl: String,
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getDouyinService(Api::class.java, baseUrl, job, urlPath, requestSerializer, responseSerializer)
        }
    }

    interface Api {
        @GET(getVideoMetadata)
        fun getVideoMetadataAsync(
            @Query(value = "item_ids") itemId: String
        ): Deferred<Response<DouyinMetadata>>

        @GET
        fun getVideoUrlAsync(@Url wholeUrl: String): Deferred<Response<ResponseBody>>
    }
}
