/*
 * Reports the app's Renrilio-equivalent version to the TSB as three integers taken from a dotted
 * version string.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.ReportRenrilioVersionRequest
import kotlinx.serialization.builtins.serializer
import app.tsb.TsbRepository

suspend fun Tsb.reportRenrilioVersion() {
    TsbApi.throwExceptionIfTsbIsDisconnected(this)
    // The string needs at least three numeric parts: "2.5.11" gives 2, 5 and 11, and any extra
    // parts are ignored. Fewer parts or non-numeric parts throw.
    val version: List<String> = TsbRepository.getRenrilioEquivalentVersion().split(".")
    val api = TsbApi.getJsonService("descentS1", ReportRenrilioVersionRequest.serializer(), Unit.serializer())
    api.reportRenrilioVersion(
        ReportRenrilioVersionRequest(
            renriLioModemVer = version[0].toInt(),
            renriLioProtocolVer = version[1].toInt(),
            renriLioMessageVer = version[2].toInt(),
        )
    ).await()
}
