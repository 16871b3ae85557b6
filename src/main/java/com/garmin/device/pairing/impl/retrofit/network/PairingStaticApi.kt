/*
 * Fetches the bonding blacklist JSON as a raw ResponseBody, which callers parse themselves.
 */
package com.garmin.device.pairing.impl.retrofit.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

interface PairingStaticApi {
    @GET("/mobile-data/bond/blacklist.json")
    fun getBondingBlacklist(): Call<ResponseBody>
}
