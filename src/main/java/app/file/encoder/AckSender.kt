/*
 * Casts the response marker to ResponseChannel and sends the prepared reply with ACK status; an
 * IOException from the send is only logged through the owning task's logger, so it never reaches
 * the caller.
 */
package app.file.encoder

import gfdi.connection.ResponseChannel
import app.rensalia.proto.GfdiResponseMarker
import com.garmin.gfdi.ResponseStatus
import java.io.IOException

/**
 * Sends a single GFDI ACK response on behalf of [ReadFileTask].
 */
internal class AckSender(
    private val transport: GfdiResponseMarker,
    private val payload: ByteArray,
    private val ownerTask: ReadFileTask,
) {

    suspend fun sendAck() {
        try {
            (transport as ResponseChannel).send(ResponseStatus.ACK, this.payload)
        } catch (e: IOException) {
            this.ownerTask.log.warn("Failed to send response", e)
        }
    }
}
