/*
 * Passes the primary-device alert's device name and replacement wearable and training devices to
 * DeviceRemovalUtil.updateReplacementDevices, using the fragment's context.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil
import com.garmin.android.apps.dive.ui.profile.devices.PrimaryDeviceAlertData

internal class PrimaryDeviceAlertShower(
    private val fragment: HomeFragment,
    private val alertData: PrimaryDeviceAlertData,
) {
    /**
     * Call only while the fragment is attached, because requireContext throws otherwise.
     */
    suspend fun showAlert() {
        DeviceRemovalUtil.updateReplacementDevices(
            fragment.requireContext(),
            alertData.deviceName,
            alertData.replacementWearable,
            alertData.replacementTraining
        )
    }
}
