/*
 * Fetches the full device catalogue, stores it in the delegate's allDevicesCache, and answers the
 * caller with lookupDeviceDto for the requested product number, application key and country code.
 */
package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.impl.retrofit.network.AllDevicesDto
import com.garmin.device.pairing.initializer.PairingServerDelegate
import app.device4.DeviceInfo as GarminDevice
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GenericDeviceDtoCallback(
    private val delegate: PairingRetrofitServerDelegate,
    private val callback: PairingServerDelegate.PairingServerCallback<GarminDevice?>,
    private val productNumber: String,
    private val deviceApplicationKey: String?,
    private val currentCountryCode: String?,
    private val allDevicesCall: Call<AllDevicesDto>
) : Callback<AllDevicesDto> {

    override fun onResponse(call: Call<AllDevicesDto>, response: Response<AllDevicesDto>) {
        // The cache is overwritten on every response. A non-2xx response has no body, so it sets
        // the cache to null before the lookup runs.
        delegate.allDevicesCache = response.body()?.devices
        callback.onComplete(delegate.lookupDeviceDto(productNumber, deviceApplicationKey, currentCountryCode))
    }

    override fun onFailure(call: Call<AllDevicesDto>, t: Throwable) {
        if (allDevicesCall.isCanceled) {
            return
        }
        delegate.mLogger.error("getGCDeviceDto productNumber failed", t)
        callback.onFailure(t)
    }
}
