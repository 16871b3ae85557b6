/*
 * Asks the device API to set the given device as preferred tracker.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi

internal suspend fun setPreferredTracker(deviceId: Long){
    GcDeviceApi.setDeviceAsPreferredTrackerAsync(deviceId)
}
