/*
 * Reports the TSB calibration status, short-circuiting for a mock TSB.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbCalibrationStatusResponse
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getCalibrationStatus(tsb: Tsb?): TsbCalibrationStatusResponse {
    // A mock TSB gets a canned "success" response with no connection check or network call; a null
    // tsb fails this test and takes the real path.
    return if (tsb?.isMockTSB == true) {
        TsbCalibrationStatusResponse("success")
    } else {
        TsbApi.throwExceptionIfTsbIsDisconnected(tsb)
        TsbApi.getJsonService("descentS1", TsbRequest.serializer(), TsbCalibrationStatusResponse.serializer())
            .getCalibrationStatus(TsbRequest(TsbCommand.RequestCalibrationStatus))
            .await()
    }
}
