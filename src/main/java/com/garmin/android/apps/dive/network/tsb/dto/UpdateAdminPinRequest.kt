/*
 * Serializable request carrying a new admin PIN, with the command defaulting to UpdateAdminPin.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateAdminPinRequest(
    val pin: String,
    val command: TsbCommand = TsbCommand.UpdateAdminPin
)
