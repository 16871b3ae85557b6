package com.garmin.android.apps.dive.network.response

import com.garmin.android.apps.dive.network.status.ServerStatusManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes every HTTP response to [ServerStatusManager] so it can update
 * host reachability.
 */
class ServerStatusInterceptor : Interceptor {
    /**
     * Reporting happens only after proceed returns, so if the call throws, the exception
     * propagates and no response is reported.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        ServerStatusManager.updateHostReachabilityWithResponse(response)

        return response
    }
}
