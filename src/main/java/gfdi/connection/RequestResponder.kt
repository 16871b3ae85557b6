package gfdi.connection

import app.messaging.NullableHexValue
import com.garmin.gfdi.ResponseStatus

/**
 * The way back to the device for one request that [connection] received: answers it with the
 * request's transaction [header] and [messageType], as UnknownResponseSender does for requests
 * that no handler takes.
 */
class RequestResponder(
    private val connection: GfdiConnection,
    private val header: NullableHexValue,
    private val messageType: Int
) : ResponseChannel {
    override suspend fun send(status: ResponseStatus, payload: ByteArray) {
        connection.transport.sendResponse(header, messageType, status, payload)
    }
}
