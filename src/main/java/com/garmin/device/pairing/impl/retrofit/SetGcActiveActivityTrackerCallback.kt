/*
 * Runs the step that follows the PAT call which sets the active activity tracker: once that call
 * succeeds, it sets the device's status to active. The follow-up status call is added to the
 * shared calls list and enqueued. A non-2xx reply on either call is turned into an HttpException
 * and handled as a failure. Every handler returns silently once the original PAT call has been
 * canceled, so a canceled registration reports nothing.
 */
package com.garmin.device.pairing.impl.retrofit

import app.pairing2.RegistrationResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import com.garmin.device.pairing.impl.retrofit.network.PairingGcApi
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.google.gson.JsonObject

internal class SetGcActiveActivityTrackerCallback(
    private val retrofitCall: Call<Void>,
    private val gcService: PairingGcApi,
    private val deviceData: PairingServerDelegate.DeviceData,
    private val calls: MutableList<Call<*>>,
    private val callback: PairingServerDelegate.PairingServerCallback<RegistrationResult>,
    private val previousResult: RegistrationResult?,
    private val delegate: PairingRetrofitServerDelegate
) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        // Only the PAT call passed to the constructor is checked for cancellation, not the call
        // Retrofit hands to this method.
        if (this.retrofitCall.isCanceled()) {
            return
        }
        this.delegate.mLogger.error("setGCActiveActivityTracker PAT failed", t)
        this.callback.onFailure(t)
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (this.retrofitCall.isCanceled()) {
            return
        }
        // An HTTP error status is a failure of the PAT call, as a network error is
        if (!response.isSuccessful) {
            // This calls this class's own onFailure, so the error is logged as a PAT failure.
            onFailure(call, HttpException(response))
            return
        }
        // Once the tracker is set, the device status is switched to active
        val deviceStatusUpdateBody = JsonObject()
        deviceStatusUpdateBody.addProperty(
            "deviceStatus",
            PairingRetrofitServerDelegate.DeviceStatus.ACTIVE.status
        )
        val statusUpdateCall = this.gcService.updateDeviceStatus(
            this.deviceData.deviceUnitID,
            deviceStatusUpdateBody
        )
        // Adding the call to the shared list lets whoever owns the list cancel it along with the
        // rest.
        this.calls.add(statusUpdateCall)
        statusUpdateCall.enqueue(object : Callback<Void> {

            override fun onFailure(call: Call<Void>, t: Throwable) {
                if (this@SetGcActiveActivityTrackerCallback.retrofitCall.isCanceled()) {
                    return
                }
                this@SetGcActiveActivityTrackerCallback.delegate.mLogger.error("setGCActiveActivityTracker status failed", t)
                this@SetGcActiveActivityTrackerCallback.callback.onFailure(t)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (this@SetGcActiveActivityTrackerCallback.retrofitCall.isCanceled()) {
                    return
                }
                if (!response.isSuccessful) {
                    // Inside the anonymous object, onFailure is the status callback's own handler,
                    // so the error is logged as a status failure.
                    onFailure(call, HttpException(response))
                    return
                }
                // The first value is always true. The second copies isNewRegistration from the
                // earlier result, or false when there was none.
                this@SetGcActiveActivityTrackerCallback.callback.onComplete(
                    RegistrationResult(true, this@SetGcActiveActivityTrackerCallback.previousResult?.isNewRegistration ?: false)
                )
            }
        })
    }
}
