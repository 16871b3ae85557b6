/*
 * Downloads an activity's FIT file as a raw, streamed body from the host in SsoUtil's service
 * config, using OAuth1 auth. getFitFile gets a new Api from getService, bound to the download path
 * and the caller's coroutine Job. Unlike the device settings calls, it awaits the Deferred itself
 * before returning the body.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import app.dive.util3.SsoUtil
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import kotlin.coroutines.coroutineContext
import okhttp3.ResponseBody
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

class GcDownloadApi private constructor() {

    companion object {

        suspend fun getFitFile(activityId: Long): ResponseBody {
            val requestSerializer = Unit.serializer()
            val responseSerializer = Unit.serializer()
            // NONE replaces getService's JSON default, because the result is the raw ResponseBody
            // rather than a decoded object.
            val contentType = RetrofitServiceFactory.ContentType.NONE
            return getService(mGetFitFile, requestSerializer, responseSerializer, contentType)
                .getFitFile(activityId)
                .await()
        }

        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            contentType: RetrofitServiceFactory.ContentType = RetrofitServiceFactory.ContentType.JSON,
        ): Api {
            val authType = HTTPClientManager.AuthType.Oauth1
            val baseUrl = SsoUtil.getServiceConfig().connectApiHost
            val clientFactory = HTTPClientManager.createHttpClientBuilder(
                baseUrl = baseUrl,
                urlPath = urlPath,
                authType = authType
            )
            // The job argument comes from the caller's coroutine context, and with no Job there it
            // throws IllegalStateException before any request is built.
            return RetrofitServiceFactory
                .getService(
                    httpClientBuilder = clientFactory,
                    classType = Api::class.java,
                    baseUrl = baseUrl,
                    contentType = contentType,
                    requestSerializer = requestSerializer,
                    responseSerializer = responseSerializer,
                    job = coroutineContext[Job]
                        ?: error("CoroutineContext does not have a job.")
                )
        }

        private const val mGetFitFile = "download-service/files/activity/{activityId}"
    }

    interface Api {
        @GET(mGetFitFile)
        @Streaming
        fun getFitFile(
            @Path("activityId") activityId: Long
        ): Deferred<ResponseBody>
    }
}
