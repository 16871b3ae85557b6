package com.garmin.android.apps.dive.network.request

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON replies on every request of a JSON service.
 */
class JsonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
