/*
 * Posts a RequestWifiStatus command to the descentS1 endpoint and decodes the reply as
 * TSBWifiStatus. It uses the same endpoint as getStatus but a different command and reply
 * serializer.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TSBWifiStatus
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest

suspend fun Tsb.getWifiStatusAsync(): TSBWifiStatus {
    TsbApi.throwExceptionIfTsbIsDisconnected(this)
    val api = TsbApi.getJsonService("descentS1", TsbRequest.serializer(), TSBWifiStatus.serializer())
    return api.getWifiStatus(TsbRequest(TsbCommand.RequestWifiStatus)).await()
}
