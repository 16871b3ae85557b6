/*
 * Downloads one file from a GFDI device. transfer installs a job-parented deferred,
 * requestDownload sends message 5002 and reads the file size from the reply, and readFile then
 * awaits each incoming data message through completeMessage. The first message type picks a plain
 * or zlib parser. Each packet is answered with the parser's reply before any error is thrown, and
 * a fresh deferred is installed while more data is expected. Timeouts, cancellations and other
 * failures all leave transfer as a FileException.
 */
package app.file.encoder

import com.garmin.gfdi.file.FileException
import gfdi.connection.GfdiConnection
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.slf4j.LoggerFactory
import app.rensalia.proto.GfdiResponseMarker
import app.stream.writeInt
import app.stream.writeShort
import app.dive.util2.buildGfdiTag
import file.transfer.FileErrorCode
import file.transfer.FileTransferMetrics
import app.util4.BytesReader
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

/**
 * Manages GFDI file read operations. Call [transfer] to read the file contents.
 */
internal class ReadFileTask(
    private val messenger: GfdiConnection,
    internal val fileIndex: Int,
    private val useCompression: Boolean,
    private val progress: (Int, Int) -> Unit,
) {

    val log = LoggerFactory.getLogger(buildGfdiTag(this, "ReadFileTask", null))

    // Completed elsewhere with the next data message (type, payload, response marker)
    val completeMessage = AtomicReference<CompletableDeferred<Triple<Int, ByteArray, GfdiResponseMarker>>>()

    /**
     * Returns the parser's offset once it reports that no more data is expected. For compressed
     * data that is the count of compressed bytes; for plain data it is the number of bytes
     * written.
     */
    suspend fun readFile(expectedLength: Int, out: OutputStream): Int {
        var handler: FileEncoder? = null
        var chunk = this.completeMessage.get()
                ?: throw IllegalStateException("Missing data completion")
        while (true) {
            // Each packet must arrive within 60 seconds; transfer turns the resulting
            // TimeoutCancellationException into a TIMEOUT FileException.
            val chunkResult = withTimeout(60 * 1000L) {
                chunk.await()
            }
            val messageType = chunkResult.first
            val payload = chunkResult.second
            val responseMarker = chunkResult.third
            // The parser is chosen from the first message only, and later messages go to it
            // whatever their type. An unknown first type throws IllegalStateException, which
            // transfer wraps.
            if (handler == null) {
                handler = when (messageType) {
                    5004 -> StandardFileDataParser(out, expectedLength)
                    5054 -> CompressedDataProcessor(out, expectedLength)
                    else -> error("Invalid message type: $messageType")
                }
            }
            val result = handler.encode(payload)
            // A new deferred, parented to this job, is installed before the ACK goes out so the
            // next data message, which the device may send at once, has somewhere to land.
            if (handler.isComplete) {
                this.completeMessage.set(CompletableDeferred(coroutineContext[Job]))
            }
            // Acknowledge the packet before acting on the result
            coroutineScope {
                launch {
                    AckSender(responseMarker, result.second, this@ReadFileTask).sendAck()
                }
            }
            if (result.first != null) {
                throw result.first!!
            }
            val totalBytesRead = handler.length
            try {
                // The callback gets the bytes written so far and the file size that
                // requestDownload reported.
                this.progress(totalBytesRead, expectedLength)
            } catch (e: Exception) {
                // Failures in the progress callback are ignored
            }
            // isComplete stays true while data is still expected, so false here ends the download.
            if (!handler.isComplete) {
                return handler.offset
            }
            // This picks up the deferred installed above in this same round.
            chunk = this.completeMessage.get()
                    ?: throw IllegalStateException("Missing data completion")
        }
    }

    /**
     * Reads a file from a GFDI device
     */
    suspend fun transfer(out: OutputStream): FileTransferMetrics {
        // readFile awaits this deferred. Setting it before requestDownload means a data message
        // delivered right after the request already has a deferred to complete.
        this.completeMessage.set(CompletableDeferred(coroutineContext[Job]))
        return try {
            val startTime = System.currentTimeMillis()
            // Passing attempt 1 allows one retry after a NAK.
            val fileSize = this.requestDownload(1)
            val downloadSize = this.readFile(fileSize, out)
            FileTransferMetrics(
                downloadSize.toLong(),
                System.currentTimeMillis() - startTime,
            )
        } catch (e: TimeoutCancellationException) {
            throw FileException(FileErrorCode.TIMEOUT)
        } catch (e: CancellationException) {
            throw FileException(FileErrorCode.CANCELLED_BY_APP, null, e)
        } catch (e: FileException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, including an IllegalStateException from readFile, is wrapped in a
            // FileException.
            throw FileException(e)
        }
    }

    /**
     * Requests to download the file from the device.
     *
     * @return The expected size of the file in bytes.
     */
    suspend fun requestDownload(attempt: Int): Int {
        // The request carries the file index and fixed fields, ending with a byte of 1 when
        // compression is wanted; 13 is only the buffer's initial capacity.
        val downloadRequest = ByteArrayOutputStream(13)
        downloadRequest.writeShort(this.fileIndex)
        downloadRequest.writeInt(0L)
        downloadRequest.write(1)
        downloadRequest.writeShort(0)
        downloadRequest.writeInt(0L)
        downloadRequest.write(if (this.useCompression) 1 else 0)
        val downloadResponse = try {
            this.messenger.sendMessage(5002, downloadRequest.toByteArray())
        } catch (e: Exception) {
            throw FileException(e)
        }
        // An empty reply has no status byte, so it fails as malformed.
        val status = downloadResponse.firstOrNull() ?: throw FileException(
            FileErrorCode.MALFORMED_GFDI_MESSAGE,
            "Download file response is too short: ${downloadResponse.size}",
        )
        when (status.toInt()) {
            0 -> {
                // Success
                if (downloadResponse.size < 5) {
                    throw FileException(
                        FileErrorCode.MALFORMED_GFDI_MESSAGE,
                        "Download file response is too short: ${downloadResponse.size}",
                    )
                }
                // A success reply needs the status byte plus an unsigned 32-bit size at bytes 1 to
                // 4, so at least 5 bytes.
                return BytesReader.readUInt32(offset = 1, bytes = downloadResponse).toInt()
            }
            1 -> throw FileException(FileErrorCode.FILE_INDEX_DOES_NOT_EXIST)
            2 -> throw FileException(FileErrorCode.FILE_INDEX_NOT_READABLE)
            3 -> {
                // NAK
                if (attempt <= 0) {
                    throw FileException(FileErrorCode.NOT_READY)
                }
                // Retry after 1 second
                delay(1000L)
                return requestDownload(attempt = attempt - 1)
            }
            4 -> throw FileException(FileErrorCode.INVALID_REQUEST)
            5 -> throw FileException(FileErrorCode.CRC_MISMATCH)
            6 -> throw FileException(FileErrorCode.DATA_REQUESTED_EXCEEDS_FILE_SIZE)
            else -> throw FileException(
                FileErrorCode.MALFORMED_GFDI_MESSAGE,
                "Invalid download request response status: ${status.toInt()}"
            )
        }
    }
}
