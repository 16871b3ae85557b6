/*
 * Sends EnableTx as a JSON request, gated on the current connectedTsbState value, and waits for
 * it; the reply decodes to Unit.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import app.tsb.TsbConnectionManager
import kotlinx.serialization.builtins.serializer

suspend fun enableTxAsync() {
    // If this check throws, nothing is sent.
    TsbApi.throwExceptionIfTsbIsDisconnected(TsbConnectionManager.connectedTsbState.value)
    TsbApi.getJsonService(
        "descentS1",
        TsbRequest.serializer(),
        Unit.serializer(),
    ).sendTsbCommand(
        TsbRequest(TsbCommand.EnableTx),
    ).await()
}
