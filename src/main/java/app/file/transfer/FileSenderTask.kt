/*
 * Uploads a file to a device over a GFDI connection in two exchanges. A create request (5005)
 * returns a file index, then an upload request (5003) returns the resume offset, maximum size, CRC
 * and an optional compression window. sendFile runs the two exchanges in order. sendUploadRequest
 * then picks a compressed or standard sender and hands it to sendChunk, which loops until the
 * sender returns no next index. Progress is reported through the options callback on a separate
 * scope. windowBits is mutable state shared by these steps, and a device compression error resets
 * it so sendFile can rewind the payload and retry.
 */
package app.file.transfer

import app.util4.BytesReader.readUInt16
import app.util4.BytesReader.readUInt32
import app.util4.BytesReader.readUInt8
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.stream.writeInt
import app.stream.writeShort
import app.dive.util2.buildGfdiTag
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.file.FileException
import file.transfer.FileErrorCode
import file.transfer.FileTransferMetrics
import file.data.FileData
import gfdi.connection.GfdiConnection
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * options is the progress callback; it receives the next chunk index, or null on failure, together
 * with the file length.
 */
internal class FileSenderTask(
    internal val messenger: GfdiConnection,
    internal val fileData: FileData,
    internal val fileType: Int,
    internal val fileIdentifier: ByteArray,
    internal val tag: String?,
    internal val startTime: Long,
    useCompression: Boolean,
    private val options: ((Int?, Int) -> Unit)?,
) {
    internal val logger: Logger = LoggerFactory.getLogger(buildGfdiTag(this, "FileSenderTask", null))
    /**
     * Progress callbacks are launched here instead of being awaited, so a slow callback does not
     * stall the transfer loop, and SupervisorJob keeps one failing callback from cancelling the
     * others.
     */
    private val scope = AncsProtoHelper.createCoroutineScope("FileSenderTask", Dispatchers.Default + SupervisorJob())
    /**
     * 15 requests compression and WINDOW_BITS_NONE (0) means none; the device reply in
     * sendUploadRequest may replace or clear this value.
     */
    private var windowBits = if (useCompression) 15 else WINDOW_BITS_NONE

    /** Create the file on the device.
     *
     * Response contains the file index in the case of success or a failure reason.
     */
    @Throws(FileException::class)
    private suspend fun createFile(): Int {
        val output = ByteArrayOutputStream()

        // The header is written on the IO dispatcher and then sent as a single message body.
        withContext(Dispatchers.IO) {
            // The create request body is the file header: size, type, identifier, flags, tag and
            // start time.
            HeaderWriter(output, this@FileSenderTask).write()
        }

        // 5005: create file request
        val response = try {
            // Any send failure is wrapped so callers only have to handle FileException.
            messenger.sendMessage(5005, output.toByteArray())
        } catch (e: Exception) {
            throw FileException(e)
        }
        // An empty reply has no status byte, so it is reported as malformed.
        val responseStatus =
            response.firstOrNull() ?: throw FileException(
                FileErrorCode.MALFORMED_GFDI_MESSAGE,
                "Create file response is too short: ${response.size}",
            )
        when (responseStatus.toInt()) {
            // Statuses 0 and 1 both count as success and need at least 3 bytes: the status plus a
            // 16-bit file index at offset 1.
            0, 1 -> {
                if (response.size < 3) {
                    throw FileException(
                        FileErrorCode.MALFORMED_GFDI_MESSAGE,
                        "Create file response is too short: ${response.size}",
                    )
                } else {
                    return readUInt16(1, response)
                }
            }

            // The remaining known statuses, 2 to 5, map to specific device-side refusal reasons.
            2 -> throw FileException(FileErrorCode.NOT_ENOUGH_SPACE)
            3 -> throw FileException(FileErrorCode.NOT_SUPPORTED)
            4 -> throw FileException(FileErrorCode.NO_SLOTS_FOR_TYPE)
            5 -> throw FileException(FileErrorCode.NOT_ENOUGH_SPACE_FOR_FILE_TYPE)
            else -> throw FileException(
                FileErrorCode.MALFORMED_GFDI_MESSAGE,
                "Invalid create file response status: $responseStatus",
            )
        }
    }

    @Throws(FileException::class, IOException::class)
    private suspend fun sendChunk(
        startIndex: Int,
        crc: Int,
        restart: Boolean,
        fileTransferHandler: FileSender,
    ) {
        // The loop state starts from the offset, CRC and restart flag that sendUploadRequest
        // resolved from the device reply.
        var nextIndex: Int? = startIndex
        var nextCrc = crc
        var restartRequested = restart
        try {
            // Keep sending chunks until the sender reports no further index
            while (nextIndex != null) {
                // The sender returns the next index (null when finished), the running CRC and a
                // restart flag, and each of these feeds the next call.
                val result = fileTransferHandler.sendChunk(nextIndex, nextCrc, restartRequested, options)
                nextIndex = result.first
                nextCrc = result.second
                restartRequested = result.third
                if (restartRequested) {
                    logger.warn("sendFileChunk returned successfully but is still requesting restart flag")
                }
                // The index is copied to a val because the launched lambda runs later and would
                // otherwise see a reassigned nextIndex.
                val progressIndex = nextIndex
                scope.launch {
                    options?.invoke(progressIndex, fileData.fileLength)
                }
            }
        } catch (e: FileException) {
            // On failure the callback gets a null index before the error propagates; the callback
            // is not awaited.
            scope.launch {
                options?.invoke(null, fileData.fileLength)
            }
            throw e
        } catch (e: ResponseStatusException) {
            scope.launch {
                options?.invoke(null, fileData.fileLength)
            }
            throw FileException(e)
        } catch (e: CancellationException) {
            scope.launch {
                options?.invoke(null, fileData.fileLength)
            }
            // Coroutine cancellation becomes CANCELLED_BY_APP, which sendFile then rethrows
            // unchanged.
            throw FileException(FileErrorCode.CANCELLED_BY_APP)
        }
    }

    /**
     * Upload a file to the device.  This is an asynchronous operation.
     */
    suspend fun sendFile(): FileTransferMetrics {
        // The elapsed time covers both the create and the upload exchanges.
        val startTimeMillis = System.currentTimeMillis()
        try {
            val fileIndex = createFile()
            // The value returned by the sender's remainingBytes() becomes the byte count in the
            // metrics.
            val totalBytesSent = sendUploadRequest(fileIndex)

            logger.info("Success sending file to device. ${fileData.fileLength} bytes sent.")
            val endTimeMillis = System.currentTimeMillis()
            val elapsedTimeMillis = endTimeMillis - startTimeMillis
            return FileTransferMetrics(totalBytesSent.toLong(), elapsedTimeMillis)

        } catch (e: CancellationException) {
            // This catch comes before the FileException branch, so cancellation is never treated
            // as a compression error.
            throw FileException(FileErrorCode.CANCELLED_BY_APP, null, e)

        } catch (fileException: FileException) {

            // Only COMPRESSION_ERROR leads to a retry; every other file error propagates.
            if (fileException.reason != FileErrorCode.COMPRESSION_ERROR) {
                throw fileException
            }

            // Fall back to sending file without compression
            logger.error("Device failed to decompress data. Retry sendFile as uncompressed")
            // Rewinding is skipped for an empty payload.
            if (fileData.fileLength > 0) {
                fileData.payload.seek(0)
            }
            // With no window, the retry omits the compression byte and uses StandardFileSender,
            // starting again from a fresh create request.
            windowBits = WINDOW_BITS_NONE

            return sendFile()

        } catch (e: Exception) {
            // Any other exception is wrapped as a FileException.
            throw if (e is FileException) e else FileException(e)
        } finally {
            // The payload is closed on success and on failure; after a retry, the inner call
            // closes it first.
            fileData.payload.close()
        }
    }

    @Throws(FileException::class, IOException::class)
    private suspend fun sendUploadRequest(fileIndex: Int): Int {
        val body = ByteArrayOutputStream()

        // The request body is a 2-byte index, a 4-byte size, a 4-byte offset of 0 and a 2-byte CRC
        // of 0.
        body.writeShort(fileIndex)                 // File Index
        body.writeInt(fileData.fileLength)    // File Size
        body.writeInt(0)                           // Offset
        body.writeShort(0)                         // CRC

        if (windowBits != WINDOW_BITS_NONE) {
            // The fifth field is present only when compression is requested; for example, 15 is
            // written as the single byte 0x0F.
            body.write(windowBits and 0xff) // Compression type and window size
        }

        // 5003: upload request
        val bytes = try {
            messenger.sendMessage(5003, body.toByteArray())
        } catch (e: Exception) {
            throw FileException(e)
        }
        val responseStatus =
            bytes.firstOrNull() ?: throw FileException(
                FileErrorCode.MALFORMED_GFDI_MESSAGE,
                "Upload request response is too short ${bytes.size}"
            )

        when (responseStatus.toInt()) {
            0 -> {
                // A success reply needs 11 bytes: status (1), offset (4), maximum size (4) and CRC
                // (2).
                if (bytes.size < UPLOAD_REQUEST_SUCCESS_RESPONSE_MIN_LENGTH) {
                    throw FileException(
                        FileErrorCode.MALFORMED_GFDI_MESSAGE,
                        "Upload request response is too short ${bytes.size}"
                    )
                }
                val fileOffset = readUInt32(1, bytes).toInt()
                val maxFileSize = readUInt32(5, bytes).toInt()
                var crc = readUInt16(9, bytes)

                // The device accepts compression by echoing a window byte at offset 11; an 11-byte
                // reply turns compression off.
                if (windowBits != WINDOW_BITS_NONE) {
                    if (bytes.size >= UPLOAD_REQUEST_SUCCESS_RESPONSE_MIN_WITH_COMPRESSION_LENGTH) {
                        windowBits = readUInt8(11, bytes)
                    } else {
                        windowBits = WINDOW_BITS_NONE
                    }

                    // Only values 9 to 15 are kept because the maximum bound is exclusive; for
                    // example, 8 or 16 falls back to no compression with a warning.
                    if (windowBits != WINDOW_BITS_NONE &&
                        (WINDOW_BITS_MIN > windowBits || windowBits >= WINDOW_BITS_MAX)
                    ) {
                        logger.warn("Ignoring invalid windowBits ${windowBits}")
                        windowBits = WINDOW_BITS_NONE
                    }
                }

                // The uncompressed file length is checked against the maximum size the device
                // reported.
                if (fileData.fileLength > maxFileSize) {
                    throw FileException(FileErrorCode.NOT_ENOUGH_SPACE)
                }

                val fileSender: FileSender
                if (windowBits != WINDOW_BITS_NONE) {
                    fileSender = CompressedFileSender(messenger, fileData, windowBits)
                } else {
                    fileSender = StandardFileSender(messenger, fileData)
                }

                val startPosition: Int
                val restart: Boolean
                // The upload resumes only when the device's offset lies inside the file and the
                // sender's checksum at that offset matches the device CRC. For example, with a
                // length of 1000, an offset of 400 and a matching CRC, sending starts at 400.
                // Otherwise it starts at 0 with CRC 0 and the restart flag set.
                if (fileOffset < fileData.fileLength) {
                    if (fileSender.checksum(fileOffset) == crc) {
                        restart = false
                        startPosition = fileOffset
                    } else {
                        crc = 0
                        // An empty file is not rewound, consistent with sendFile.
                        if (fileData.fileLength > 0) {
                            fileData.payload.seek(0)
                            restart = true
                            startPosition = 0
                        } else {
                            restart = true
                            startPosition = 0
                        }
                    }
                } else {
                    // An offset at or past the end of the file forces a full restart from 0.
                    crc = 0
                    restart = true
                    startPosition = 0
                }

                sendChunk(startPosition, crc, restart, fileSender)
                // The method returns whatever the sender's remainingBytes() reports once the chunk
                // loop has finished.
                return fileSender.remainingBytes()
            }

            // Upload statuses 1 to 6 map to specific device errors; any other value is treated as
            // malformed.
            1 -> {
                throw FileException(FileErrorCode.FILE_INDEX_DOES_NOT_EXIST)
            }

            2 -> {
                throw FileException(FileErrorCode.FILE_INDEX_NOT_WRITABLE)
            }

            3 -> {
                throw FileException(FileErrorCode.NOT_ENOUGH_SPACE)
            }

            4 -> {
                throw FileException(FileErrorCode.INVALID_REQUEST)
            }

            5 -> {
                throw FileException(FileErrorCode.NOT_READY)
            }

            6 -> {
                throw FileException(FileErrorCode.CRC_MISMATCH)
            }

            else -> {
                throw FileException(
                    FileErrorCode.MALFORMED_GFDI_MESSAGE,
                    "Invalid upload request status $responseStatus"
                )
            }
        }
    }
}

private const val WINDOW_BITS_MIN = 9
private const val WINDOW_BITS_MAX = 16
private const val WINDOW_BITS_NONE = 0

private const val UPLOAD_REQUEST_SUCCESS_RESPONSE_MIN_LENGTH = 11
private const val UPLOAD_REQUEST_SUCCESS_RESPONSE_MIN_WITH_COMPRESSION_LENGTH = 12
