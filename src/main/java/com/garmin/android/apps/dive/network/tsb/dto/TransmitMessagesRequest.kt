/*
 * Wraps a list of message packets for serialization, with the command defaulting to
 * TransmitDiveMessage.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.Serializable

@Serializable
data class TransmitMessagesRequest(
    val messages: List<TsbMessagePacket>,
    val command: TsbCommand = TsbCommand.TransmitDiveMessage,
) {
}
