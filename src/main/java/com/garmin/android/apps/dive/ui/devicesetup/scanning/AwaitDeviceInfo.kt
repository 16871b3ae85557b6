/*
 * Runs fetchDeviceInfo inside its own coroutine scope and yields null when the lookup fails.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.network.omt.OMTDeviceInfo
import kotlinx.coroutines.coroutineScope

suspend fun awaitDeviceInfo(deviceId: Long): OMTDeviceInfo? {
    return coroutineScope {
        fetchDeviceInfo(deviceId)
    }
}
