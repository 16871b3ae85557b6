/*
 * Sends the DisableTx command as a JSON request and waits for it; the reply decodes to Unit.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import app.tsb.TsbConnectionManager
import kotlinx.serialization.builtins.serializer

suspend fun disableTxAsync() {
    // Checks the value that connectedTsbState holds at this moment, not a Tsb passed in.
    TsbApi.throwExceptionIfTsbIsDisconnected(TsbConnectionManager.connectedTsbState.value)
    TsbApi.getJsonService(
        "descentS1",
        TsbRequest.serializer(),
        Unit.serializer(),
    ).sendTsbCommand(
        TsbRequest(TsbCommand.DisableTx),
    ).await()
}
