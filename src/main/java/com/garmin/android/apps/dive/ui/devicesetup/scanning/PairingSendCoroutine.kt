/*
 * Passes a looked-up device to handleDeviceInfo without general info, then completes the deferred
 * once that call returns, which releases whoever awaits it.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import app.ble.discovery.DiscoveredDeviceInfo
import app.device4.DeviceInfo as GarminDevice
import kotlinx.coroutines.CompletableDeferred

class PairingSendCoroutine(
    private val viewModel: DeviceScanViewModel,
    private val device: DiscoveredDeviceInfo,
    private val deviceDto: GarminDevice,
    private val forceRefresh: Boolean,
    private val continuation: CompletableDeferred<Unit>,
) {
    suspend fun run() {
        viewModel.handleDeviceInfo(device, deviceDto, null, forceRefresh)
        continuation.complete(Unit)
    }
}
