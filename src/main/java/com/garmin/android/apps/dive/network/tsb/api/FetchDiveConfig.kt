/*
 * Asks the TSB for its dive configuration and suspends until the JSON reply is decoded into a
 * TsbConfig.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getConfig(tsb: Tsb?): TsbConfig {
    // Runs first, so anything it throws aborts the call before any request is sent.
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)

    return TsbApi.getJsonService("descentS1", TsbRequest.serializer(), TsbConfig.serializer())
        .getDiveConfig(TsbRequest(TsbCommand.RequestDiveConfig))
        .await()
}
