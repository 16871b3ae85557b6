/*
 * Retrofit declarations of the two ephemeris GET endpoints; each takes caller-supplied headers
 * through a header map and returns an unexecuted Call.
 */
package com.garmin.ephemeris

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

internal interface EphemerisService {

    /**
     * The fixed query parameters sit in the relative URL, and Retrofit appends mID, un and pw
     * after them.
     */
    @GET("ephemeris/cpe/rxnetworks?cId=CLIENT_ID&mask=1073741824&seedType=7&mode=1&version=1")
    fun fetchRxNetworksEphemeris(
        @HeaderMap headers: Map<String, String>,
        @Query("mID") modelId: String,
        @Query("un") username: String,
        @Query("pw") password: String
    ): Call<ByteArray>

    @GET("ephemeris/cpe/mtk/segments")
    fun fetchMtkSegments(
        @HeaderMap headers: Map<String, String>,
        @Query("segments") segmentCount: Int
    ): Call<List<MtkData>>
}
