/*
 * Passes the alert's device name and its wearable and training replacements to DeviceRemovalUtil
 * for the given activity.
 */
package com.garmin.android.apps.dive.ui.profile.devices

suspend fun primaryDeviceAlertCoroutine(activity: DevicesActivity, alertData: PrimaryDeviceAlertData) {
    DeviceRemovalUtil.updateReplacementDevices(activity, alertData.deviceName, alertData.replacementWearable,
        alertData.replacementTraining
    )
}
