/*
 * Sends one message packet through TsbApi and returns its result. Any Exception is logged under
 * the TsbMessageUtils tag and then rethrown, so the caller still sees the failure.
 */
package app.tsb.messaging

import app.util8.ComposeHelpers
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket

suspend fun sendMessageCoroutine(
    tsb: Tsb,
    messageDto: TsbMessagePacket,
): TsbApi.SendMessageResult {
    return try {
        TsbApi.sendMessage(tsb, messageDto)
    } catch (error: Exception) {
        ComposeHelpers.logError("Failed to send messages. ", error.message, "TsbMessageUtils", null)
        throw error
    }
}
