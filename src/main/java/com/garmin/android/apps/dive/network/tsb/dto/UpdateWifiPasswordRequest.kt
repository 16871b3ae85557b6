/*
 * Serializable request sending a new WPA key under the wpa_key name, with the UpdateWifiPassword
 * command by default.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateWifiPasswordRequest(
    @SerialName("wpa_key") val wpaKey: String,
    val command: TsbCommand = TsbCommand.UpdateWifiPassword
)
