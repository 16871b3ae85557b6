/*
 * Handles the device status response in a registration check, copying the association flags and
 * device id onto the shared DeviceRegistrationDto. It shares an AtomicInteger with the
 * registered-devices lookup: each branch decrements it when it finishes, and whichever branch
 * brings it to zero reports the finished DTO. On failure it cancels the other branch's Job, so
 * only one failure is reported.
 */
package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.google.gson.JsonObject
import app.device4.DeviceRegistrationDto
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.atomic.AtomicInteger

/**
 * Callback for the checkDeviceRegistration call.
 *
 * @constructor Constructor
 * @param counter Atomic counter
 * @param retrofitStatusCall Retrofit call for device status
 * @param deviceResponse Device registration DTO
 * @param callback General pairing callback
 * @param delegate PairingRetrofitServerDelegate instance
 * @param registeredDevicesCall Reference to the registered devices job
 */
internal class CheckDeviceRegistrationCallback(
    private val counter: AtomicInteger,
    private val retrofitStatusCall: Call<JsonObject>,
    private val deviceResponse: DeviceRegistrationDto,
    private val callback: PairingServerDelegate.PairingServerCallback<DeviceRegistrationDto>,
    private val delegate: PairingRetrofitServerDelegate,
    private val registeredDevicesCall: Ref.ObjectRef<Job?>
) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // The decrement happens before the cancel check, so a canceled call still uses up its
        // count. With a counter starting at 2, this step leaves 1 if the device list has not
        // finished yet, or 0 if it already has.
        val remainingCount = counter.decrementAndGet()
        if (retrofitStatusCall.isCanceled) {
            return
        }
        try {
            val responseString: String? = response.body()?.toString()
            if (!responseString.isNullOrEmpty()) {
                // The Gson body is turned back into text and parsed again with org.json. A
                // malformed body throws into the catch below, and missing keys fall back to false
                // or 0.
                val jsonObject = JSONObject(responseString)
                deviceResponse.previousAssociationWithOther =
                    jsonObject.optBoolean("previousAssociationWithOther", false)
                deviceResponse.aatOnOtherAccount =
                    jsonObject.optBoolean("thisDeviceAATOnOtherAccount", false)
                deviceResponse.deviceId = jsonObject.optLong("deviceId", 0)
                deviceResponse.aatOnThisAccount =
                    jsonObject.optBoolean("aatOnThisAccount", false)
            }
            if (remainingCount <= 0) {
                callback.onComplete(deviceResponse)
            }
        } catch (t: Throwable) {
            delegate.mLogger.error("checkRegistration failed", t)
            registeredDevicesCall.element?.cancel()
            callback.onFailure(t)
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        if (retrofitStatusCall.isCanceled) {
            return
        }
        registeredDevicesCall.element?.cancel()
        delegate.mLogger.error("checkRegistration failed", t)
        callback.onFailure(t)
    }
}
