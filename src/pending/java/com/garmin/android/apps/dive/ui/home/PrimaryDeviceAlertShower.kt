package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil

internal class PrimaryDeviceAlertShower(
    private val fragment: HomeFragment,
    private val alertData: DeviceRemovalUtil.PrimaryDeviceAlertData,
) {
    /**
     * Call only while the fragment is attached, because requireContext throws
     * IllegalStateException otherwise.
     */
    suspend fun showAlert() {
        DeviceRemovalUtil.switchPrimaryDevices(
            fragment.requireContext(),
            alertData.deviceName,
            alertData.replacementWearable,
            alertData.replacementTraining
        )
    }
}
