package com.garmin.android.apps.dive.network.norvefen

import Hg.i0_2
import app.serialization.b
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.norvefen.networking.OnboardingApiProvider
import environment.AppEnvironmentHelper
import kotlin.coroutines.coroutineContext

object NorveFenNetworkDelegate : OnboardingApiProvider {

    /**
     * Either serializer may be null. The host is read from the current service config on each
     * call, and every service uses JSON with OAuth1.
     */
    override suspend fun <Service, Request, Response> getOnboardingApiService(
        urlPath: String,
        requestSerializer: b<Request>?,
        responseSerializer: b<Response>?,
        classType: Class<Service>
    ): Service {

        val host = AppEnvironmentHelper.getServiceConfig().connectApiHost
        // This throws IllegalStateException if the calling coroutine has no job.
        val context = coroutineContext[i0_2.f] ?: throw IllegalStateException("CoroutineContext does not have a job.")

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
