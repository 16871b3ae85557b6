/*
 * Runs removeDeviceCoroutine in a coroutineScope, so the call returns only once it and any child
 * coroutines it launches have finished.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import kotlinx.coroutines.coroutineScope

internal suspend fun DeviceActivity.confirmRemoveDeviceCoroutine(
    primaryDevice: DeviceDTOMini?,
    newPrimary: DeviceDTOMini?
) {
    coroutineScope { removeDeviceCoroutine(primaryDevice, newPrimary) }
}
