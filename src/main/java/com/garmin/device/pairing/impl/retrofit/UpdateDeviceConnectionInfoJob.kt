/*
 * Sends a device's connection info to the server as a JSON body, tagged with the device unit id
 * and the numeric connection type. The call is recorded in the shared calls list and enqueued. The
 * function returns right after enqueuing, without suspending, and the caller learns the outcome
 * only through the callback.
 */
package com.garmin.device.pairing.impl.retrofit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import devicedata.ConnectionType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun PairingRetrofitServerDelegate.updateDeviceConnectionInfoJob(
    connectionInfo: ConnectionInfoDto,
    deviceData: PairingServerDelegate.DeviceData,
    connectionType: ConnectionType,
    calls: MutableList<Call<*>>,
    callback: PairingServerDelegate.PairingServerCallback<JSONObject>
) {
    val requestBody = connectionInfo.toJSON().toRequestBody(
        "application/json".toMediaTypeOrNull()
    )
    val updateCall = this.getGcService(deviceData).updateBtConnectionInfo(
        deviceData.deviceUnitID,
        connectionType.value,
        requestBody
    )
    // Recording the call lets its owner cancel it, and a canceled call then reports nothing to the
    // callback.
    calls.add(updateCall)
    updateCall.enqueue(object : Callback<Void> {

        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            if (updateCall.isCanceled()) {
                return
            }
            // Any non-2xx status is reported as the same shared network exception, with no HTTP
            // code and no log entry.
            if (!response.isSuccessful) {
                callback.onFailure(PairingRetrofitServerDelegate.PAIRING_NETWORK_EXCEPTION)
                return
            }
            // A successful update completes with null, since the response has no body.
            callback.onComplete(null)
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            if (updateCall.isCanceled()) {
                return
            }
            // Only transport failures are logged. The callback gets the shared network exception,
            // not the original throwable.
            mLogger.error("Failed updateDeviceConnectionInfo", t)
            callback.onFailure(PairingRetrofitServerDelegate.PAIRING_NETWORK_EXCEPTION)
        }
    })
}
