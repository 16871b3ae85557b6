/*
 * Acknowledges a cancel request with ACK; an IOException is logged as a warning and not
 * propagated.
 */
package file.transfer

import com.garmin.gfdi.ResponseStatus
import gfdi.connection.ResponseChannel
import java.io.IOException

suspend fun sendCancelResponse(sender: ResponseChannel, fileManager: FileManager) {
    try {
        sender.send(ResponseStatus.ACK)
    } catch (e: IOException) {
        fileManager.logger.warn("Failed to send cancel transfer response", e)
    }
}
