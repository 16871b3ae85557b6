/*
 * Passes the system bonding blacklist response text straight to the pairing callback, and sends
 * transport errors to its onFailure.
 */
package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.initializer.PairingServerDelegate
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SystemBondingBlacklistCallback(
    private val callback: PairingServerDelegate.PairingServerCallback<String?>
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Every HTTP response lands here; an error status has no body, so the callback receives
        // null.
        callback.onComplete(response.body()?.string())
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback.onFailure(t)
    }
}
