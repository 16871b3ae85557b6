/*
 * Asks the TSB device over its JSON service to start calibration. It throws first if the device is
 * disconnected, then sends a StartCalibration request and suspends until the typed response
 * arrives.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import com.garmin.android.apps.dive.network.tsb.dto.TsbStartCalibrationResponse

internal suspend fun Tsb.startCalibrationCoroutine() : TsbStartCalibrationResponse {
    TsbApi.throwExceptionIfTsbIsDisconnected(this)
    return TsbApi.getJsonService(
        "descentS1",
        TsbRequest.serializer(),
        TsbStartCalibrationResponse.serializer()
    ).startCalibration(
        TsbRequest(
            TsbCommand.StartCalibration
        )
    )!!.await()
}
