/*
 * Receives the result of a pairing-server device lookup and decides how the scan proceeds. Each
 * branch ends with completion completed, either directly or by PairingSendCoroutine after
 * handleDeviceInfo, so the code awaiting it is released. The family-support flag is passed through
 * as handleDeviceInfo's fourth argument.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.device.pairing.initializer.PairingServerDelegate
import app.ble.discovery.DiscoveredDeviceInfo
import app.device4.DeviceInfo as GarminDevice
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse

class PairingLookupCallback(
    private val viewModel: DeviceScanViewModel,
    private val device: DiscoveredDeviceInfo,
    private val completion: CompletableDeferred<Unit>,
    private val isDeviceFamilySupported: Boolean,
) : PairingServerDelegate.PairingServerCallback<GarminDevice> {

    override fun onComplete(o: GarminDevice?) {
        val dto = o
        AppLogger.debug("DeviceScanningHandler", "onComplete")
        if (dto != null) {
            viewModel.scope.launch {
                PairingSendCoroutine(viewModel, device, dto, isDeviceFamilySupported, completion).run()
            }
        } else {
            AppLogger.error(
                "DeviceScanningHandler",
                "Fetched gc device dto on scanning but result is null",
                null
            )
            // The lock is on the list itself, so any other writer must synchronize on the same
            // object.
            synchronized(viewModel.excludedAddresses) { viewModel.excludedAddresses.add(device.macAddress) }
            completion.complete(Unit)
        }
    }

    override fun onFailure(e: Throwable) {
        AppLogger.error("DeviceScanningHandler", "Failed to lookup info for ${device.friendlyName}", e)
        // A failed lookup stops the whole scan and posts the error to scanResult. postValue can be
        // called from a non-main thread.
        viewModel.stopScan()
        viewModel.scanResult.postValue(ServerResponse<Any>(error = e))
        completion.complete(Unit)
    }
}
