package com.garmin.android.apps.dive.ui.devicesetup.wifi

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.proto.generated.WifiSetup

import app.dive.util3.ServerResponse
import app.onboarding5.ManagerHolder

/**
 * Sends the access point to the device and publishes the outcome in [WifiConnectionTestViewModel.ssidState].
 */
suspend fun WifiConnectionTestViewModel.saveAccessPoint(deviceRecord: DeviceRecord, storedAccessPoint: WifiSetup.StoredAccessPoint) {
    try {
        // The single access point goes in a one-element list, along with the flag true.
        ManagerHolder.instance.saveNetworks(deviceRecord.unitID,
                deviceRecord.macAddress,
                listOf(storedAccessPoint),
                true)
        // Success is published only after saveNetworks returns without throwing.
        ssidState.value = ServerResponse(Unit)
    } catch (e: Exception) {
        // Any exception becomes a resource with null data that carries the error.
        ssidState.value = ServerResponse(null, e)
    }
}
