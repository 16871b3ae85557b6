/*
 * Starts the device info lookup in the caller's scope, then runs FetchProductInfo with the pending
 * result and waits for all work it launches in the inner scope.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.network.omt.OMTDeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.loadDeviceInfoAndScan(
    deviceId: Long?,
    deviceAddress: String,
    viewModel: DeviceInfoViewModel
) {
    // The device info lookup only starts when a device id is known.
    val deviceInfo: Deferred<OMTDeviceInfo?>? = deviceId?.let {
        // The lookup starts before FetchProductInfo runs, so the two proceed concurrently. The
        // deferred is a child of the receiver scope, not of the inner coroutineScope.
        async { awaitDeviceInfo(it) }
    }

    coroutineScope {
        FetchProductInfo(deviceInfo, deviceAddress, viewModel).run(this)
    }
}
