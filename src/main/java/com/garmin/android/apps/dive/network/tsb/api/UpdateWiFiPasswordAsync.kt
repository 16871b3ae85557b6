package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.UpdateWifiPasswordRequest
import app.tsb.TsbConnectionManager
import kotlinx.serialization.builtins.serializer

/**
 * This makes the network call to change the wifi password and update the wifi status to assume it is disabled.
 *
 * @param tsb the TSB to update.
 * @param password new password to use.
 */
suspend fun updateWiFiPasswordAsync(
    tsb: Tsb,
    password: String,
) {
    // Connection check comes first, so a disconnected TSB never gets a request.
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)

    val updateWifiPasswordApi =
        TsbApi.getJsonService(
            "descentS1",
            UpdateWifiPasswordRequest.serializer(),
            Unit.serializer()
        ) as TsbApi.Api
    val request = UpdateWifiPasswordRequest(wpaKey = password)
    updateWifiPasswordApi
        .updateWifiPassword(request = request)
        .await()

    // Reached only if await did not throw. Unlike the admin PIN path, the status is set directly
    // to disabled.
    TsbConnectionManager.setWifiEnabledStatus(false)
}
