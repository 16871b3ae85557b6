/*
 * Sends a fixed role list to the user-experience endpoint of the dashboard service. setUserRole
 * asks getService for an Api configured with a list-of-strings request serializer and a Unit
 * response serializer. It then posts listOf("ROLE_DIVE_USER") and returns the resulting Deferred.
 * getService takes the host from the service configuration's connectApiHost, builds a client with
 * the Oauth1 auth type and requires a Job in the caller's coroutine context.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import app.dive.util3.SsoUtil
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import retrofit2.http.Body
import retrofit2.http.POST

class DashboardApi {
    companion object {
        private const val mUserExperience = "dashboard-service/userExperience"

        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val contentType = RetrofitServiceFactory.ContentType.JSON
            // Authentication comes from the Oauth1 auth type given to the client builder, not from
            // a header supplied by the caller.
            val authType = HTTPClientManager.AuthType.Oauth1
            val baseUrl = SsoUtil.getServiceConfig().connectApiHost

            val httpClient = HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authType)
            // Throws IllegalStateException when no Job is present in the coroutine context, so no
            // request is made in that case.
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getService(
                httpClient,
                Api::class.java,
                baseUrl,
                contentType,
                requestSerializer,
                responseSerializer,
                job = job
            )
        }

        /**
         * Takes no arguments because the role list holds a single fixed entry, so every call sends
         * the same body.
         */
        suspend fun setUserRole(): Deferred<Unit> {
            return getService(
                mUserExperience,
                serializer<List<String>>(),
                serializer<Unit>()
            ).setUserRole(listOf("ROLE_DIVE_USER"))
        }
    }

    interface Api {
        @POST(mUserExperience)
        fun setUserRole(@Body roles: List<String>): Deferred<Unit>
    }
}
