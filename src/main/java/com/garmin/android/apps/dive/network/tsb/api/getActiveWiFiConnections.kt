/*
 * Returns the connection count parsed from the basic_status service's text reply.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb

suspend fun getActiveWiFiConnections(tsb: Tsb): Int {
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)
    // For example, "Active connections: 3 of 5" gives 3; a missing body, no leading digits or a
    // number too large for Int throws.
    return TsbApi.getBasicService("basic_status")
        .basicStatusCommand()
        .body()
        ?.string()
        ?.substringAfter("Active connections: ")
        ?.takeWhile { c -> c.isDigit() }
        ?.toIntOrNull()
        ?: throw Exception("Unable to parse number of connections")
}
