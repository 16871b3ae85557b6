/*
 * Passes the firmware update check response to the client callback. A successful HTTP status
 * delivers the body text, any other status or transport error reports a failure, and nothing is
 * reported once the call has been canceled.
 */
package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.initializer.PairingServerDelegate
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback handling success and failure of the checkDeviceFirmwareUpdate call.
 *
 * @constructor Constructor
 * @param retrofitCall Retrofit call
 * @param callback Client provided callback
 */
internal class FirmwareUpdateCallback(
    private val retrofitCall: Call<ResponseBody>,
    private val callback: PairingServerDelegate.PairingServerCallback<String?>?
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (retrofitCall.isCanceled) {
            return
        }

        if (response.raw().isSuccessful) {
            callback?.onComplete(response.body()?.string())
        } else {
            // Error responses are reported with the shared PAIRING_NETWORK_EXCEPTION, so the
            // status code and error body are not passed on.
            callback?.onFailure(PairingRetrofitServerDelegate.PAIRING_NETWORK_EXCEPTION)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        if (retrofitCall.isCanceled) {
            return
        }
        callback?.onFailure(t)
    }
}
