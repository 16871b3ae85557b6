/*
 * Asks a remote config endpoint whether the app review prompt is enabled for the signed-in
 * account. getReviewStatus turns the account id into the {connectID} path value, and getService
 * builds an OAuth1 client and a JSON Retrofit service tied to the calling coroutine's Job.
 */
package com.garmin.android.apps.dive.network.feedback.api

import kotlinx.coroutines.Deferred
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import kotlinx.coroutines.Job
import retrofit2.http.GET
import retrofit2.http.Path
import kotlinx.serialization.KSerializer
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.feedback.dto.AppReviewStatus
import app.dive.util3.SsoUtil
import kotlin.coroutines.coroutineContext

class FeedbackApi private constructor() {

    companion object {
        private const val mGetReviewStatus = "mobile-config/reviews/dive/status/{connectID}"

        suspend fun getReviewStatus(): Deferred<AppReviewStatus> {
            val connectId = SsoUtil.getAccountId().toString()
            return getService(
                mGetReviewStatus,
                Unit.serializer(),
                AppReviewStatus.serializer().nullable
            ).getReviewStatus(connectId)
        }

        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            // The same base URL goes to the client builder and to Retrofit below.
            val httpClientFactory = HTTPClientManager.createHttpClientBuilder("appreview.example/", urlPath, HTTPClientManager.AuthType.Oauth1)
            return RetrofitServiceFactory.getService(
                httpClientFactory,
                Api::class.java,
                baseUrl = "appreview.example/",
                contentType = RetrofitServiceFactory.ContentType.JSON,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                job = coroutineContext[Job] ?: error("CoroutineContext does not have a job.")
            )
        }
    }

    interface Api {
        @GET(mGetReviewStatus)
        fun getReviewStatus(@Path("connectID") connectID: String): Deferred<AppReviewStatus>
    }
}
