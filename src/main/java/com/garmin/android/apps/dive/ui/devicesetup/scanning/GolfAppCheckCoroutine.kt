/*
 * Decides which companion app a scanned device pairs through and adds it to the view model's
 * displayed list. It defaults to GCM and switches to Golf only when the released-devices list has
 * a matching, golf-sync-capable entry.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp
import app.ble.discovery.DiscoveredDeviceInfo
import app.device4.DeviceInfo as GarminDevice
import app.dive.util3.AppLogger
import kotlin.coroutines.cancellation.CancellationException

class GolfAppCheckCoroutine(
    private val viewModel: DeviceScanViewModel,
    private val device: DiscoveredDeviceInfo,
    private val deviceDto: GarminDevice
) {

    suspend fun run() {
        var app = DevicePairingApp.GCM
        try {
            viewModel.releasedDevices.await().devices.find {
                // Part numbers are matched by pattern, so product number 1234 is looked for as
                // 006-B1234-00.
                it.partNumber == "006-B${device.productNumber}-00"
            }?.let {
                if (it.golfAppSyncCapable) {
                    app = DevicePairingApp.Golf
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure keeps GCM, so the device is still displayed.
            AppLogger.warn(
                "DeviceScanningHandler",
                "Failed to determine if golf device, will just send to GCM: ${e.message}",
                null
            )
        }

        viewModel.addDisplayedDevice(device, deviceDto, app)
    }
}
