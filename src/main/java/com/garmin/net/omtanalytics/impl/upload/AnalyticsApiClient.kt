/*
 * Builds the Retrofit service used for analytics uploads. Its OkHttp client has an interceptor
 * that stamps client identity headers on every request, and a protobuf converter serializes the
 * request body.
 */
package com.garmin.net.omtanalytics.impl.upload

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory

class AnalyticsApiClient(
    baseUrl: String,
    clientName: String,
    clientVersion: String,
    clientGuid: String,
) {
    internal val api: AnalyticsApi

    init {
        val interceptor = HeaderInterceptor(clientName, clientVersion, clientGuid)
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(ProtoConverterFactory.create())
            .build()
        // The api is built once per client, and uploadBatch calls it for each batch.
        api = retrofit.create(AnalyticsApi::class.java)
    }
}
