/*
 * Builds Retrofit clients for a media service and exposes two suspend calls, one that flags an
 * image and one that uploads a multipart image file. Both go through getService, which picks a
 * host from a stored override or the current server environment, builds an OAuth2 client for the
 * endpoint path and passes the caller's coroutine Job to the service factory. Callers must
 * therefore run inside a coroutine whose context holds a Job. The upload can add an interceptor
 * that reports progress to a listener.
 */
package com.garmin.android.apps.dive.network.media

import com.garmin.android.apps.dive.network.HTTPClientManager
import kotlinx.serialization.builtins.serializer
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.network.media.dto.flag.MediaFlag
import com.garmin.android.apps.dive.network.media.dto.flag.MediaFlagResponse
import com.garmin.android.apps.dive.network.request.ProgressRequestBody
import config2.ServerEnvironment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import app.preferences.PreferencesUtil
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import app.dive.util3.SsoUtil

interface MediaServiceApi {

    /**
     * Retrofit endpoint declarations whose paths are relative to the service root chosen in
     * getService.
     */
    interface Api {
        @POST("diving/proxy/media/v2/flags")
        fun flagImage(@Body flag: MediaFlag): Deferred<MediaFlagResponse>

        /**
         * Sends the category and source platform as query parameters, the file as a multipart part
         * and the caller's headers, and returns the raw response body.
         */
        @Multipart
        @POST("diving/proxy/media/v2/images")
        fun uploadFile(
            @Query("category") category: MediaServiceCategory,
            @Query("source-platform") sourcePlatform: String = "DIVE_ANDROID",
            @Part data: MultipartBody.Part,
            @HeaderMap headers: Map<String, String>
        ): Deferred<okhttp3.ResponseBody>
    }

    companion object {
        /**
         * Passed as urlPath when building the HTTP client; each matches the path in the matching
         * Api annotation.
         */
        private const val mFlagImage = "diving/proxy/media/v2/flags"
        private const val mUploadFile = "diving/proxy/media/v2/images"

        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            interceptors: List<Interceptor> = listOf(),
        ): Api {
            val contentType = RetrofitServiceFactory.ContentType.JSON
            val authType = HTTPClientManager.AuthType.Oauth2
            val serviceConfig = SsoUtil.getServiceConfig()
            val serverUrlOverride = PreferencesUtil.getStringPreference("custom_server_url", true)
            // A stored override host wins; otherwise the environment picks the host, and any
            // environment not listed falls to the test host.
            val serviceRoot = serverUrlOverride
                ?: when (serviceConfig) {
                    ServerEnvironment.CHINA -> "gcs.garmin.cn"
                    ServerEnvironment.PROD -> "gcs.garmin.com"
                    ServerEnvironment.DEV_KC -> "gold-kc3.garmin.com"
                    else -> {
                        "gcs.test.garmin.com"
                    }
                }

            val clientBuilder =
                HTTPClientManager.createHttpClientBuilder(serviceRoot, urlPath, authType)

            // Throws IllegalStateException when the calling coroutine context has no Job, before
            // any client is built.
            val parentJob = coroutineContext[Job]
                ?: throw IllegalStateException("CoroutineContext does not have a job.")

            return RetrofitServiceFactory.getService(
                clientBuilder,
                Api::class.java,
                serviceRoot,
                contentType,
                requestSerializer,
                responseSerializer,
                job = parentJob,
                interceptors = interceptors
            )
        }

        /**
         * Uses JSON serializers for MediaFlag and MediaFlagResponse and returns the pending
         * response without awaiting it.
         */
        suspend fun flagImage(flag: MediaFlag): Deferred<MediaFlagResponse> {
            val requestSerializer: KSerializer<MediaFlag> = MediaFlag.serializer()
            val responseSerializer: KSerializer<MediaFlagResponse> =
                MediaFlagResponse.serializer()
            return getService(mFlagImage, requestSerializer, responseSerializer).flagImage(flag)
        }

        /**
         * The returned Deferred is not awaited here, so upload errors surface only when the caller
         * awaits it.
         */
        suspend fun uploadFile(
            category: MediaServiceCategory,
            data: MultipartBody.Part,
            headers: Map<String, String>,
            listener: ProgressRequestBody.Listener? = null,
        ): Deferred<ResponseBody> {
            // Wraps the request body so the listener is told about upload progress
            val progressInterceptor = if (listener != null) object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original: Request = chain.request()
                    val body = original.body
                    val progressRequestBody = ProgressRequestBody(body!!, listener)

                    // Rebuilds the request as a POST carrying the wrapped body, so the bytes pass
                    // through ProgressRequestBody as they are written.
                    val request: Request =
                        original.newBuilder().post(progressRequestBody).build()
                    return chain.proceed(request)
                }
            } else null

            // Unit serializers are given because this call returns a raw ResponseBody and sends a
            // multipart part rather than a JSON model.
            val responseSerializer = Unit.serializer()
            val requestSerializer = Unit.serializer()

            // listOfNotNull yields an empty interceptor list when no listener was given.
            return getService(
                mUploadFile,
                requestSerializer,
                responseSerializer,
                listOfNotNull(progressInterceptor)
            ).uploadFile(category, data = data, headers = headers)
        }
    }
}
