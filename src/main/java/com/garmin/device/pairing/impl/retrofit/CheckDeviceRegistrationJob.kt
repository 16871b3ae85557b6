/*
 * Starts the registered-devices half of a registration check. It launches getRegisteredDevices in
 * the retriever's coroutine scope with a CheckDeviceRegistrationDevicesCallback bound to the
 * shared DTO, counter and status call.
 */
package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.google.gson.JsonObject
import app.device4.DeviceRegistrationDto
import kotlinx.coroutines.launch
import app.device.retrieval.GcDeviceRetriever
import app.device.retrieval.getRegisteredDevices
import retrofit2.Call
import java.util.concurrent.atomic.AtomicInteger

internal class CheckDeviceRegistrationJob
  (
    private val gcDeviceRetriever: GcDeviceRetriever,
    private val deviceResponse: DeviceRegistrationDto,
    private val counter: AtomicInteger,
    private val callback: PairingServerDelegate.PairingServerCallback<DeviceRegistrationDto>,
    private val retrofitStatusCall: Call<JsonObject>
) {
    internal fun execute() {
        val deviceListCallback = CheckDeviceRegistrationDevicesCallback(
            deviceResponse,
            counter,
            callback,
            retrofitStatusCall
        )
        // execute returns at once without waiting for the launched coroutine; its outcome arrives
        // only through deviceListCallback.
        gcDeviceRetriever.scope.launch { getRegisteredDevices(gcDeviceRetriever, deviceListCallback) }
    }
}
