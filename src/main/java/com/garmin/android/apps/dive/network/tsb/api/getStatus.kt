/*
 * Asks the TSB for its status by posting a RequestTsbStatus command to the descentS1 JSON endpoint
 * and decoding the reply as TsbStatus; a disconnected TSB throws before any request.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus

suspend fun Tsb.getStatus(): TsbStatus {
    TsbApi.throwExceptionIfTsbIsDisconnected(this)
    val api = TsbApi.getJsonService("descentS1", TsbRequest.serializer(), TsbStatus.serializer())
    return api.getTsbStatus(TsbRequest(TsbCommand.RequestTsbStatus)).await()
}
