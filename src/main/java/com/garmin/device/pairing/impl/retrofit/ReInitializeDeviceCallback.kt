/*
 * Logs the outcome of a device reinitialize request and forwards it unchanged to an optional inner
 * callback; with no inner callback, the result is only logged.
 */
package com.garmin.device.pairing.impl.retrofit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReInitializeDeviceCallback(
    private val delegate: PairingRetrofitServerDelegate,
    private val callback: Callback<Void>?
) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        delegate.mLogger.info("ReInitialize device succeeded")
        callback?.onResponse(call, response)
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        delegate.mLogger.error("ReInitialize device failed", t)
        callback?.onFailure(call, t)
    }
}
