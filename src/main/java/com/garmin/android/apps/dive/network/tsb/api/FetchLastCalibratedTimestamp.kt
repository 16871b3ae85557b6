/*
 * Asks the TSB when it was last calibrated, suspending until the reply decodes into
 * TSBCalibrationTimestampResponse.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TSBCalibrationTimestampResponse
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getLastCalibratedTimestamp(tsb: Tsb?): TSBCalibrationTimestampResponse {
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)

    // The request carries only the command; the response serializer decides the decoded type.
    return TsbApi.getJsonService("descentS1", TsbRequest.serializer(), TSBCalibrationTimestampResponse.serializer())
        .getLastCalibratedTimestamp(TsbRequest(TsbCommand.RequestLastCalibratedTimestamp))
        .await()
}
