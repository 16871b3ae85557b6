/*
 * Fetches the divers' message log and decodes the reply as a list of DiverMessageLog entries.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.DiverMessageLog
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer

suspend fun CoroutineScope.getDiverMessageLogAsync(tsb: Tsb?): List<DiverMessageLog> {
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)

    // ListSerializer wraps the element serializer so each array entry becomes one DiverMessageLog;
    // an empty array gives an empty list.
    return TsbApi.getJsonService("descentS1", TsbRequest.serializer(), ListSerializer(DiverMessageLog.serializer()))
        .getDiverMessageLog(TsbRequest(TsbCommand.RequestDiverMsgLog))
        .await()
}
