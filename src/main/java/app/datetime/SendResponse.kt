/*
 * Sends a status and payload through the responder, which must be a ResponseChannel at runtime. An
 * IOException is logged as a warning under a scope-derived tag instead of propagating.
 */
package app.datetime

import app.dive.util2.buildGfdiTag
import app.rensalia.proto.GfdiResponseMarker
import com.garmin.gfdi.ResponseStatus
import gfdi.connection.ResponseChannel
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import org.slf4j.LoggerFactory

private suspend fun sendResponse(scope: CoroutineScope, responder: GfdiResponseMarker, status: ResponseStatus, bytes: ByteArray) {
    try {
        (responder as ResponseChannel).send(status, bytes)
    } catch (e: IOException) {
        LoggerFactory.getLogger(scope.buildGfdiTag("Responder", null))
            .warn("Failed to send response")
    }
}
