/*
 * Replies to a device message with UNKNOWN_OR_NOT_SUPPORTED status and an empty payload, using the
 * given header and message type on the connection's transport. A failed send is only logged at
 * debug level and is not rethrown.
 */
package gfdi.connection

import com.garmin.gfdi.ResponseStatus
import app.messaging.NullableHexValue

class UnknownResponseSender(
    private val connection: GfdiConnection,
    private val header: NullableHexValue,
    private val messageType: Int
) {
    suspend fun send() {
        try {
            val status = ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED
            val extra = ByteArray(0)
            connection.transport.sendResponse(header, messageType, status, extra)
        } catch (e: Exception) {
            connection.logger.debug(
                "Failed to send unknown or not supported response",
                e
            )
        }
    }
}
