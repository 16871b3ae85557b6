/*
 * Sends a ResetSonar command. Unlike the other calls it is not an extension, so it checks the TSB
 * state currently held by TsbConnectionManager instead.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.serialization.builtins.serializer
import app.tsb.TsbConnectionManager

suspend fun resetSonarAsync() {
    TsbApi.throwExceptionIfTsbIsDisconnected(TsbConnectionManager.connectedTsbState.value)

    val api = TsbApi.getJsonService("descentS1", TsbRequest.serializer(), Unit.serializer())
    api.sendTsbCommand(TsbRequest(TsbCommand.ResetSonar)).await()
}
