/*
 * Holds alert data plus whether the device is primary wearable or training.
 */
package com.garmin.android.apps.dive.ui.profile.devices

data class DeviceRemovalPromptData(
    val primaryAlertData: PrimaryDeviceAlertData,
    val isPrimaryWearableDevice: Boolean,
    val isPrimaryTrainingDevice: Boolean
)
