package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.SetAppSettingsRequest
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import kotlinx.serialization.builtins.serializer

/**
 * This makes a network call to update a TSB application settings.
 *
 * @param tsb the TSB to update.
 * @param settings the app settings object to use as the request body
 */
suspend fun updateAppSettings(
    tsb: Tsb,
    settings: TsbAppSettings
) {
    // Connection check comes first, so a disconnected TSB never gets a request.
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)

    val setAppSettingsApi =
        TsbApi.getJsonService(
            "descentS1",
            SetAppSettingsRequest.serializer(),
            Unit.serializer(),
        ) as TsbApi.Api

    val request = SetAppSettingsRequest(appSettings = settings)

    // Suspends until the call completes; a failure propagates to the caller.
    setAppSettingsApi
        .setAppSettings(request = request)
        .await()
}
