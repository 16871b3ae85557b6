/*
 * Looks up device info by id through OmtApi and turns any thrown Exception into a null result.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.network.omt.OMTDeviceInfo
import com.garmin.android.apps.dive.network.omt.OmtApi

internal suspend fun fetchDeviceInfo(deviceId: Long): OMTDeviceInfo? {
    return try {
        OmtApi.getDeviceDTO(deviceId)
    } catch (e: Exception) {
        null
    }
}
