/*
 * Sends a RebootSystem command to the TSB. The reply is decoded as Unit, so await only waits for
 * the request to finish or fail.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.serialization.builtins.serializer

suspend fun Tsb.rebootAsync() {
    TsbApi.throwExceptionIfTsbIsDisconnected(this)
    val api = TsbApi.getJsonService("descentS1", TsbRequest.serializer(), Unit.serializer())
    api.sendTsbCommand(TsbRequest(TsbCommand.RebootSystem)).await()
}
