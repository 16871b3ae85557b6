/*
 * Declares a Retrofit endpoint that fetches a device OAuth token for an application key and
 * returns the raw, unparsed response body.
 */
package com.garmin.android.apps.dive.network.gc.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import okhttp3.ResponseBody

interface GcOAuthServiceApi {
    /**
     * With encoded = true, Retrofit puts the key into the path as given, without percent-encoding,
     * so the caller must pass an already path-safe value.
     */
    @GET(getDeviceOAuthUrl)
    fun getDeviceOAuth(@Path("application_key", encoded = true) applicationKey: String): Call<ResponseBody>

    companion object {
        const val getDeviceOAuthUrl = "/oauth-service/oauth/tokens/device/{application_key}"
    }
}
