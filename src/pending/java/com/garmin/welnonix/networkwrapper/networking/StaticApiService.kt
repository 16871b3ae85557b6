/*
 * Declares two GET calls resolved against the base URL of the Retrofit instance that creates this
 * service, each decoded into JsonObjectResponse.
 */
package com.garmin.welnonix.networkwrapper.networking

import app.settings.model.JsonObjectResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Retrofit interface for fetching static configuration files.
 */
interface StaticApiService {

    /**
     * An imageSetVersion of 2 requests v2/config.json.
     */
    @GET("v{version}/config.json")
    fun fetchIconConfigVersion(
        @Path("version") imageSetVersion: Int,
    ): Call<JsonObjectResponse>

    /** Fetch String Update version */
    @Headers("Garmin-Client-Name: ConnectMobile")
    @GET("v1/devices/{unitId}/products/{partNumber}/versions/0.0/updates")
    fun fetchStringUpdateVersion(
        @Path("unitId") unitId: Long,
        @Path("partNumber") partNumber: String,
    ): Call<JsonObjectResponse>
}
