/*
 * Fetches a named JSON file relative to the Retrofit base URL, because the path has no leading
 * slash. The two methods differ only in whether the top level is parsed as an array or as an
 * object.
 */
package com.garmin.androiddynamicsettings.networklayer.networking

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface StaticApiService {

    @GET("{filename}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getJsonArray(@Path("filename") filename: String): Call<JsonArray>

    @GET("{filename}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getJsonObject(@Path("filename") filename: String): Call<JsonObject>
}
