package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.UpdateDiveConfigRequest
import kotlinx.serialization.builtins.serializer

/**
 * This makes a network call to update a list of diver configs.
 *
 * @param tsb the TSB to update.
 * @param configRequest the request body object to use.
 */
suspend fun updateDiversConfigAsync(
    tsb: Tsb,
    configRequest: UpdateDiveConfigRequest
) {
    // Connection check comes first, so a disconnected TSB never gets a request.
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)

    val updateDiveConfigApi =
        TsbApi.getJsonService(
            "descentS1",
            UpdateDiveConfigRequest.serializer(),
            Unit.serializer()
        ) as TsbApi.Api

    // configRequest is sent as given. No size splitting happens here.
    updateDiveConfigApi
        .updateDiveConfig(request = configRequest)
        .await()
}
