/*
 * Supplies onboarding API services by building a generic Retrofit service against the Connect API
 * host for the current server configuration. It uses JSON content, OAuth1 authentication and the
 * caller's coroutine Job.
 */
package com.garmin.android.apps.dive.network.norvefen

import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.norvefen.networking.OnboardingApiProvider
import app.dive.util3.SsoUtil
import kotlin.coroutines.coroutineContext

object NorveFenNetworkDelegate : OnboardingApiProvider {

    override suspend fun <Service, Request, Response> getOnboardingApiService(
        urlPath: String,
        requestSerializer: KSerializer<Request>?,
        responseSerializer: KSerializer<Response>?,
        classType: Class<Service>
    ): Service {

        val host = SsoUtil.getServiceConfig().connectApiHost
        // getGenericService receives this Job. Calling without a Job in the coroutine context
        // throws IllegalStateException.
        val context = coroutineContext[Job.Key] ?: throw IllegalStateException("CoroutineContext does not have a job.")

        return RetrofitServiceFactory.getGenericService(host,
            urlPath,
            context,
            classType,
            requestSerializer,
            responseSerializer,
            contentType = RetrofitServiceFactory.ContentType.JSON,
            authType = HTTPClientManager.AuthType.Oauth1
        )
    }
}
