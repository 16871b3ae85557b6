/*
 * Requests the app settings with the RequestAppSettings command and returns the reply decoded as
 * TsbAppSettings, suspending until it arrives.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest

suspend fun getAppSettings(tsb: Tsb): TsbAppSettings {
    // If this throws, no request is made.
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)
    return TsbApi.getJsonService("descentS1", TsbRequest.serializer(), TsbAppSettings.serializer())
        .getAppSettings(
            TsbRequest(TsbCommand.RequestAppSettings),
        ).await()
}
