/*
 * Merges one scanned device into a device list, matching on deviceDTO.deviceId. If the device is
 * new, it publishes the longer list to the view model's scanResult as DevicesFound and returns
 * that list; if not, it returns the input list unchanged.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import app.dive.util3.ServerResponse
import java.util.function.UnaryOperator

internal class AddDeviceToFoundList(
    private val device: DisplayedDevice,
    private val viewModel: DeviceScanViewModel
) : UnaryOperator<List<DisplayedDevice>> {

    override fun apply(existingDevices: List<DisplayedDevice>): List<DisplayedDevice> {
        val deviceAlreadyPresent = existingDevices.any { it.deviceDTO.deviceId == device.deviceDTO.deviceId }
        return if (deviceAlreadyPresent)
            existingDevices
        else {
            val newDevices = existingDevices + device
            // The result is posted only when the list grows, so a repeated device produces no new
            // emission.
            viewModel.scanResult.postValue(ServerResponse(DevicesFound(newDevices)))
            newDevices
        }
    }
}
