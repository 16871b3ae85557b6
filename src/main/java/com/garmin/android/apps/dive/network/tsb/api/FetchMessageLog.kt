/*
 * Fetches the TSB's own message log, unlike the per-diver log fetch, and decodes the reply as one
 * TsbMessageLog object.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessageLog
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getMessageLogAsync(tsb: Tsb?): TsbMessageLog {
    // Anything thrown here ends the call before the request is sent.
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)

    return TsbApi.getJsonService("descentS1", TsbRequest.serializer(), TsbMessageLog.serializer())
        .getMessageLog(TsbRequest(TsbCommand.RequestTsbMsgLog))
        .await()
}
