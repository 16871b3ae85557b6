/*
 * Requests the divers' history logs from the TSB over the same JSON service path as the other
 * fetches, decoding the reply as DiverHistories.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.DiverHistories
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getHistories(tsb: Tsb?): DiverHistories {
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)

    // await() suspends the caller until the reply is decoded.
    return TsbApi.getJsonService("descentS1", TsbRequest.serializer(), DiverHistories.serializer())
        .getDiverHistories(TsbRequest(TsbCommand.RequestDiversHistoryLogs))
        .await()
}
