/*
 * Sends the LTK reconnect request and only logs the reply's first byte.
 */
package app.rensalia

import com.garmin.gfdi.GfdiException
import java.io.ByteArrayOutputStream

internal suspend fun ltkReconnectContinuation(authManager: AuthManager, payloadStream: ByteArrayOutputStream) {
    try {
        val response = authManager.messenger.sendMessage(5102, payloadStream.toByteArray())
        // An empty reply is logged as -1.
        val result: Byte = response.firstOrNull() ?: -1
        authManager.logger.trace("LTK Reconnect response: $result")
    } catch (e: Exception) {
        // A send failure fails the whole authentication.
        authManager.authResult.completeExceptionally(GfdiException("Failed to send LTK Reconnect request", e))
    }
}
