/*
 * Creates unexecuted Retrofit calls for ephemeris downloads from a base URL that the caller
 * supplies. Each fetch derives a new client from the shared httpClient, adds an
 * AccessTokenInterceptor for the given token, and builds a fresh Retrofit instance to create Api.
 * MTK segments are decoded by Gson into a list, while RxNetworks responses go through
 * RxNetworkConverterFactory into a ByteArray. Callers execute or enqueue the returned Call
 * themselves.
 */
package com.garmin.ephemeris

import app.core.ephemeris.AccessTokenInterceptor
import app.core.ephemeris.EphemerisSegment
import app.core.net.retrofit.converter.RxNetworkConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

object GcsEphemerisApi {

    interface Api {
        @GET("ephemeris/cpe/mtk/segments")
        fun getMtk(
            @HeaderMap headers: Map<String, String>,
            @Query("segments") segmentCount: Int
        ): Call<List<EphemerisSegment>>

        /**
         * The fixed query string in the path is sent as written, and Retrofit appends mID, un and
         * pw after it.
         */
        @GET("ephemeris/cpe/rxnetworks?cId=YOUR_CLIENT_ID&mask=1073741824&seedType=7&mode=1&version=1")
        fun getRxNetworks(
            @HeaderMap headers: Map<String, String>,
            @Query("mID") modelId: String,
            @Query("un") username: String,
            @Query("pw") password: String
        ): Call<ByteArray>
    }

    /**
     * Replacing this affects only fetches made afterwards; clients derived via newBuilder share
     * its connection pool and dispatcher.
     */
    @JvmField
    var httpClient = OkHttpClient()

    @JvmStatic
    fun fetchMtkSegments(baseUrl:String, accessToken: String, segmentCount: Int, headers: Map<String, String>): Call<List<EphemerisSegment>> {
        val retrofit = Retrofit.Builder().baseUrl(baseUrl)

        val clientBuilder = httpClient.newBuilder()
        clientBuilder.addInterceptor(AccessTokenInterceptor(accessToken))
        val client = clientBuilder.build()

        val api = retrofit.client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)

        return api.getMtk(headers, segmentCount)
    }

    @JvmStatic
    fun fetchRxNetworks(baseUrl: String, accessToken:String, modelId: String, username:String, password:String, headers: Map<String, String>): Call<ByteArray> {
        val retrofit = Retrofit.Builder().baseUrl(baseUrl)

        val clientBuilder = httpClient.newBuilder()
        clientBuilder.addInterceptor(AccessTokenInterceptor(accessToken))
        val client = clientBuilder.build()

        val api = retrofit.client(client)
            .addConverterFactory(RxNetworkConverterFactory())
            .build()
            .create(Api::class.java)

        return api.getRxNetworks(headers, modelId, username, password)
    }
}
