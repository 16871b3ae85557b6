/*
 * Finds the primary activity tracker in the registered device list and stores its id and name on
 * the shared DeviceRegistrationDto. Success decrements the counter shared with the status
 * callback, and whichever branch reaches zero delivers the DTO. If the list cannot be fetched, the
 * status call is canceled so that callback stays silent.
 */
package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.google.gson.JsonObject
import app.device4.DeviceRegistrationDto
import app.coroutines3.OperationCallback
import org.json.JSONArray
import org.json.JSONException
import retrieval.DeviceListCallback
import retrofit2.Call
import java.util.concurrent.atomic.AtomicInteger

internal class CheckDeviceRegistrationDevicesCallback(
    private val deviceResponse: DeviceRegistrationDto,
    private val counter: AtomicInteger,
    private val callback: PairingServerDelegate.PairingServerCallback<DeviceRegistrationDto>,
    private val retrofitStatusCall: Call<JsonObject>
) : DeviceListCallback {
    override fun onComplete(devices: JSONArray?) {
        // Routes a null list, a finished scan and a JSON error through one exit path. The
        // onFailure here leaves the counter untouched.
        val c: OperationCallback = object: OperationCallback {
            override fun onFailure(ex: Exception) {
                callback.onFailure(ex)
            }

            override fun onSuccess() {
                val remainingCount = counter.decrementAndGet()
                if (remainingCount <= 0) {
                    callback.onComplete(deviceResponse)
                }
            }
        }

        if (devices == null) {
            c.onSuccess()
        } else {
            try {
                for (j in 0 until devices.length()) {
                    val deviceJson = devices.getJSONObject(j)
                    val device = try {
                        DeviceDTO.fromJSONObject(deviceJson)
                    } catch (e: Exception) {
                        // entries that cannot be parsed are skipped
                        null
                    }

                    // Only the first primary tracker is kept; if none is found, the DTO fields
                    // stay as they were.
                    val primary = device != null && device.isPrimaryActivityTracker
                    if (primary) {
                        deviceResponse.primaryActivityTrackerId = device.deviceId
                        deviceResponse.primaryActivityTrackerName = device.displayName
                        break
                    }
                }
                c.onSuccess()
            } catch (e: JSONException) {
                c.onFailure(e)
            }
        }
    }

    override fun onFailure(t: Throwable) {
        // Canceling makes the status callback return early instead of reporting.
        retrofitStatusCall.cancel()
        callback.onFailure(t)
    }
}
