/*
 * Invoking it suspends on the device list manager's fetch and returns that result.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import app.devices4.GcDeviceListManager as DeviceListManager
import kotlinx.coroutines.CoroutineScope

internal class RestartScanCoroutine {
    suspend operator fun invoke(scope: CoroutineScope) = DeviceListManager.fetchDeviceList()
}
