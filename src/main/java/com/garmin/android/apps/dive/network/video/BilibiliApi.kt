/*
 * Looks up a Bilibili video's metadata by its bvid. getMetadataAsync asks getService for a
 * Retrofit implementation of Api, then issues the GET and returns a Deferred that the caller
 * awaits. getService reads the Job from the current coroutine context and hands it, the path and
 * the serializers to RetrofitServiceFactory, so it must run inside a coroutine that has a Job.
 */
package com.garmin.android.apps.dive.network.video

import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.video.dto.BiliBiliMetadata
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import retrofit2.http.GET
import retrofit2.http.Query
import kotlin.coroutines.coroutineContext

class BilibiliApi private constructor() {

    companion object {
        private const val mGetMetadata = "/x/web-interface/view"

        /**
         * Being inline with reified type parameters lets the default serializer() calls resolve
         * serializers for Unit and BiliBiliMetadata at the call site.
         */
        private suspend inline fun <reified Request : Any, reified Response : Any> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request> = serializer(),
            responseSerializer: KSerializer<Response> = serializer()
        ): Api {
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getBilibiliService(
                Api::class.java,
                job,
                urlPath,
                requestSerializer,
                responseSerializer
            )
        }

        /**
         * Get metadata for a video
         * @param  bvId bilibili video bvid(Bilibili video id)
         */
        suspend fun getMetadataAsync(bvId: String) = getService<Unit, BiliBiliMetadata>(
            urlPath = mGetMetadata
        ).getMetadataAsync(bvId)
    }

    interface Api {
        @GET(mGetMetadata)
        fun getMetadataAsync(
            @Query(value = "bvid") url: String
        ): Deferred<BiliBiliMetadata>
    }
}
