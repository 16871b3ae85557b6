/*
 * Sends the DeleteAllFitFiles command as a JSON request and waits for the call; the reply decodes
 * to Unit, so nothing is returned.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.serialization.builtins.serializer

suspend fun deleteAllFitFilesRemote(tsb: Tsb) {
    // If this throws, no request is sent.
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)
    TsbApi.getJsonService(
        "descentS1",
        TsbRequest.serializer(),
        Unit.serializer(),
    ).sendTsbCommand(
        TsbRequest(TsbCommand.DeleteAllFitFiles),
    ).await()
}
