package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.UpdateAdminPinRequest
import app.tsb.TsbConnectionManager
import kotlinx.serialization.builtins.serializer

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
    val request = UpdateAdminPinRequest(pin = pin)
    updateAdminPinApi
        .updateAdminPin(request = request)
        .await()

    // Reached only if await did not throw, so a failed PIN change leaves the wifi status alone.
    // Nothing changes when no TSB is connected.
    TsbConnectionManager.setWifiEnabledStatus(true)
}
