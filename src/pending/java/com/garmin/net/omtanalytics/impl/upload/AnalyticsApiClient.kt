package com.garmin.net.omtanalytics.impl.upload

import okhttp3.OkHttpClient
import tasks.ConverterFactory
import app.tasks.RetrofitBuilder

class AnalyticsApiClient(
    baseUrl: String,
    clientName: String,
    clientVersion: String,
    clientGuid: String,
) {
    internal val api: AnalyticsApi

    init {
        // Every request from this client carries the client identity headers.
        val interceptor = HeaderInterceptor(clientName, clientVersion, clientGuid)
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()

        val retrofit = RetrofitBuilder().run {
            baseURL(baseUrl)
            httpClient(okHttpClient)
            converterFactories.add(ConverterFactory(2))
            build()
        }
        // All calls to the analytics endpoint go through the configured client.
        api = retrofit.create(AnalyticsApi::class.java)
    }
}
