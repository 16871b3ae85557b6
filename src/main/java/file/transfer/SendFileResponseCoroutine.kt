/*
 * Acknowledges a file request with a short payload and logs, without rethrowing, an IOException
 * from sending.
 */
package file.transfer

import com.garmin.gfdi.ResponseStatus
import gfdi.connection.ResponseChannel
import java.io.IOException

suspend fun sendFileResponse(
    fileType: Int,
    requestPayload: ByteArray,
    sender: ResponseChannel,
    fileManager: FileManager
) {
    // An empty request yields 0 here; the reply is then this byte followed by 1, except for type
    // 5004, which gets the single byte 2.
    val firstByte: Byte = requestPayload.firstOrNull() ?: 0
    var payloadSize = byteArrayOf(firstByte, 1)
    if (fileType == 5004) {
        payloadSize = byteArrayOf(2)
    }
    try {
        sender.send(ResponseStatus.ACK, payloadSize)
    } catch (e: IOException) {
        fileManager.logger.warn("Failed to send file transfer response", e)
    }
}
