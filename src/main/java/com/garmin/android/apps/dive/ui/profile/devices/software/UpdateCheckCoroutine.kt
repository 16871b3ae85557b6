/*
 * Asks the server for a software update for one device and records the outcome in the given state
 * flow. Only whether an update exists is stored, not the update itself.
 */
package com.garmin.android.apps.dive.ui.profile.devices.software

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckViewModel.CheckResult
import kotlinx.coroutines.flow.MutableStateFlow
import app.dive.adapter.SoftwareUpdateUtil
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse

internal suspend fun updateCheck(
    device: DeviceRecord,
    checkResultState: MutableStateFlow<ServerResponse<CheckResult?>?>
) {
    try {
        val deviceInfo = SoftwareUpdateUtil.findSoftwareUpdate(device.toDeviceInfoDto(), false)
        // A null result means no update was found, so the device counts as up to date.
        if (deviceInfo == null) {
            checkResultState.value = ServerResponse(CheckResult.UpToDate)
        } else {
            checkResultState.value = ServerResponse(CheckResult.UpdateAvailable)
        }
    } catch (e: Exception) {
        AppLogger.error(SoftwareCheckViewModel.TAG, "Couldn't perform update check. ${e.message}", null)
        checkResultState.value = ServerResponse(error = e)
    }
}
