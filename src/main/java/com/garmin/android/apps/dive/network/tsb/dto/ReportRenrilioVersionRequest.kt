package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for reporting RenriLio versions.  */
@Serializable
data class ReportRenrilioVersionRequest(
    val command: TsbCommand = TsbCommand.UpdateAppVersionInfo,
    @SerialName("RenriLioModemVer") val renriLioModemVer: Int,
    @SerialName("RenriLioProtocolVer") val renriLioProtocolVer: Int,
    @SerialName("RenriLioMessageVer") val renriLioMessageVer: Int,
)
