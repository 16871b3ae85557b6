/*
 * Sends one message packet to the given TSB by calling sendMessageCoroutine inside coroutineScope,
 * so run suspends until any child work finishes and rethrows a failure from it to the caller.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import app.tsb.messaging.sendMessageCoroutine
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket
import kotlinx.coroutines.coroutineScope

class TsbMessagePacketSender(
    private val tsb: Tsb,
    private val packet: TsbMessagePacket,
) {
    suspend fun run(): TsbApi.SendMessageResult = coroutineScope { sendMessageCoroutine(tsb, packet) }
}
