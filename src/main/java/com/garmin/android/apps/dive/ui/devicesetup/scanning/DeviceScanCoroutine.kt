package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.device.discovery.DiscoveredDevice
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the device information for a discovered device.
 */
internal suspend fun DeviceScanViewModel.DeviceScanCoroutine(device: DiscoveredDevice) {
    // Waits until the general-info lookup and any coroutines it launches have completed.
    coroutineScope { DeviceGeneralInfoCoroutine(device, this@DeviceScanCoroutine).run() }
}
