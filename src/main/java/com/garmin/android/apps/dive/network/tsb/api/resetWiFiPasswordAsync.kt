/*
 * Sends a ResetWifiPassword command to the TSB, then records WiFi as enabled in
 * TsbConnectionManager.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.serialization.builtins.serializer
import app.tsb.TsbConnectionManager

suspend fun Tsb.resetWiFiPasswordAsync() {
    TsbApi.throwExceptionIfTsbIsDisconnected(this)
    val api = TsbApi.getJsonService("descentS1", TsbRequest.serializer(), Unit.serializer())
    api.sendTsbCommand(TsbRequest(TsbCommand.ResetWifiPassword)).await()
    // Runs only after await returns, so a failed or cancelled request does not reach this status
    // update.
    TsbConnectionManager.setWifiEnabledStatus(true)
}
