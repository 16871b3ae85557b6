package gfdi.connection

import app.messaging.NullableHexValue
import com.garmin.gfdi.ResponseStatus

/**
 * How a GfdiConnection matches its outgoing requests with the device's responses: ConnectionType
 * by message type, TransactionTracker (devices at protocol version 150 and up) by transaction id.
 */
internal interface TransactionIdStrategy {
    /** Sends [task] with its retries and returns the response payload. */
    suspend fun send(task: SendMessageTask): ByteArray

    /** The transaction id of the next request. */
    fun nextTransactionId(): NullableHexValue

    /** Hands a response to the request waiting for it; false when none waits. */
    fun handleResponse(
        transactionId: NullableHexValue,
        messageType: Int,
        responseStatus: ResponseStatus,
        responseData: ByteArray?,
    ): Boolean

    /** Cancels every request still waiting. */
    fun close()
}
