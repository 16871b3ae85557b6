package com.garmin.android.apps.dive.ui.devicesetup.scanning

import discovery.DiscoveredDevice
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the device information for a discovered device.
 */
internal suspend fun DeviceScanningHandler.DeviceScanCoroutine(device: DiscoveredDevice) {
    // Waits until the general-info lookup and any coroutines it launches have completed.
    coroutineScope { DeviceGeneralInfoCoroutine(device) }
}
