package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.UpdateAdminPinRequest
import app.tsb.TsbConnectionManager
import kotlinx.serialization.builtins.serializer
import kotlin.concurrent.withLock

/**
 * This makes the network call to change admin pin and update the wifi status to assume it is enabled.
 *
 * @param tsb the TSB to update.
 * @param pin new admin pin to use.
 */
suspend fun updateAdminPinAsync(
    tsb: Tsb,
    pin: String,
) {
    // Fails before any request is built if the TSB is disconnected.
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)

    val updateAdminPinApi =
        TsbApi.getJsonService(
            "descentS1",
            UpdateAdminPinRequest.serializer(),
            Unit.serializer()
        ) as TsbApi.Api
    val request = UpdateAdminPinRequest(adminPin = pin)
    updateAdminPinApi
        .updateAdminPin(request = request)
        .await()

    // Reached only if await did not throw, so a failed PIN change leaves the wifi status alone.
    // The lock makes the map read and the put one step. Nothing changes when no TSB is connected.
    // With no stored status, null is passed.
    TsbConnectionManager.lock.withLock {
        TsbConnectionManager.connectedTsbState.value?.let {
            val wifiStatus = TsbConnectionManager.wifiStatusMap[it.unitId]
            TsbConnectionManager.putWifiStatus(
                tsbUnitId = it.unitId,
                wifiStatus = wifiStatus?.copy(wifiEnabled = true)
            )
        }
    }
}
