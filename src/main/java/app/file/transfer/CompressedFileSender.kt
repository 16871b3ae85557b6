package app.file.transfer

import app.util4.BytesReader
import com.garmin.android.ancs.AncsProtoHelper.createCoroutineScope
import com.garmin.fit.CRC
import com.garmin.gfdi.file.FileException
import com.jcraft.jzlib.GZIPException
import com.jcraft.jzlib.Deflater
import com.jcraft.jzlib.DeflaterOutputStream
import com.jcraft.jzlib.JZlib
import kotlinx.coroutines.SupervisorJob
import file.data.FileData
import file.transfer.FileErrorCode
import gfdi.connection.GfdiConnection
import java.io.ByteArrayOutputStream
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Streams fileData to the device as deflate-compressed data messages. Each message carries the
 * uncompressed destination offset and a running CRC16 of the uncompressed bytes.
 */
class CompressedFileSender(private val messenger: GfdiConnection, private val fileData: FileData, windowBits: Int) : FileSender {
    private var bytesSent = 0
    private val scope: CoroutineScope
    private val chunkSize: Int
    private val buffer: ByteArray
    private val windowBits: Int

    private var packetCounter = 0

    /**
     *
     * @param messenger the GfdiConnection to send messages through
     * @param fileData the file to stream to the device
     * @param windowBits the windowBits to use for the deflater, must be in range 9..15
     */
    init {
        this.windowBits = windowBits
        scope = createCoroutineScope("CompressedFileSender", Dispatchers.Default + SupervisorJob())
        // Each message spends 8 header bytes on counter, flags, offset and CRC, so the payload is
        // the connection chunk size minus 8. A chunk size of 512 gives 504 compressed bytes per
        // message.
        chunkSize = messenger.chunkSize - 8
        buffer = ByteArray(1024 * 32)
        // Runs after scope and buffer are built and throws IllegalArgumentException for any
        // windowBits outside 9..15.
        require(windowBits in 9..15) { "windowBits must be in valid range" }
    }

    /**
     * Resumes at sourceFileOffset, with initialChecksum as the CRC of the bytes before it, and
     * returns a Triple of null, the final CRC and false.
     */
    override suspend fun sendChunk(sourceFileOffset: Int, initialChecksum: Int, isFirstAttempt: Boolean, progressCallback: ((Int, Int) -> Unit)?): Triple<Int?, Int, Boolean> {
        try {
            ByteArrayOutputStream().use { byteStream ->
                DeflaterOutputStream(byteStream, Deflater(JZlib.Z_DEFAULT_COMPRESSION, windowBits)).use { stream ->
                    stream.syncFlush = true
                    var sourcePos: Int = sourceFileOffset
                    var crc: Int = initialChecksum
                    var first: Boolean = isFirstAttempt
                    while (sourcePos < fileData.fileLength) {
                        // Reads at most 32 KiB per pass and never past the end of the file.
                        val read: Int = fileData.readBytes(buffer, 0, min(buffer.size, fileData.fileLength - sourcePos))
                        log.debug("Compressing bytes " + sourcePos + '-'.toString() + (sourcePos + read))

                        stream.write(buffer, 0, read)
                        // flush the stream to ensure all the data has been compressed
                        stream.flush()

                        if (sourcePos + read == fileData.fileLength) {
                            // We've reached the end of the source data, finish the compression
                            log.debug("End of uncompressed file. Finishing deflater")
                            // Keeps deflating until the deflater reports finished, so the closing
                            // compressed bytes are in byteStream before the last messages go out.
                            stream.finish()
                        }

                        // Also holds any tail left unsent by the previous pass, so one message can
                        // carry compressed data from two reads.
                        val compressed = byteStream.toByteArray()
                        var compressedPos = 0
                        while (compressedPos < compressed.size) {
                            val toSend: Int = min(compressed.size - compressedPos, chunkSize)
                            // The destination is the target file after it's been
                            // decompressed. So we need to use this information to compute the uncompressed
                            // CRC. We should only update the sourcePosition and CRC when we reach
                            // the last chunk of a segment of compressed data.
                            // First, check we are sending the last chunk from the current compressed buffer
                            if (compressedPos + toSend == compressed.size) {
                                sourcePos += read
                                for (dataPos in 0 until read) {
                                    crc = CRC.get16(crc, buffer[dataPos])
                                }
                            }
                            // Only full messages are sent, except at end of file, where the short
                            // tail goes too. Otherwise the remainder waits for more compressed
                            // data.
                            if (toSend == chunkSize || sourcePos >= fileData.fileLength) {
                                log.debug("Sending compressed " + compressedPos + '-'.toString() + (compressedPos + toSend))
                                val sentBytes: Int = sendChunk(sourcePos, crc, first, compressed, compressedPos, false)
                                compressedPos += sentBytes
                                // Only the first message needs the first flag
                                first = false
                                // Uncompressed position reported to the progress callback for this chunk
                                val reportedPos = min(sourcePos, fileData.fileLength)
                                // Progress runs on its own coroutine so a slow or throwing
                                // callback cannot hold up or fail the transfer.
                                scope.launch {
                                    try {
                                        // scope.launch so doesn't matter if this throws an exception
                                        progressCallback?.invoke(reportedPos, fileData.fileLength)
                                    } catch (e: Exception) {
                                        // continue transferring
                                    }
                                }
                            } else {
                                // The next part of the compressed data doesn't fill a message
                                // Break from the loop and write to it again with the next read
                                break
                            }
                        }
                        // Reset the output byte array, keeping the compressed data not sent yet
                        byteStream.reset()
                        // The unsent tail is written back first so the next compressed output
                        // appends after it.
                        if (compressedPos < compressed.size) {
                            byteStream.write(compressed, compressedPos, compressed.size - compressedPos)
                        }

                        // Counts compressed bytes actually sent, not source bytes.
                        bytesSent += compressedPos
                    }

                    return Triple(null, crc, false)
                }
            }
        } catch (e: GZIPException) {
            // Compression failures reach callers only as FileException with COMPRESSION_ERROR.
            log.error("Failed to compress data", e)
            // Wrap and rethrow
            throw FileException(FileErrorCode.COMPRESSION_ERROR, null, e)
        }
    }

    /**
     * CRC16 of the first offset bytes read from fileData's current position, in chunkSize pieces.
     * An offset of 0 returns 0.
     */
    override fun checksum(offset: Int): Int {
        val data = ByteArray(chunkSize)
        var crc: Int = 0
        var read = 0
        while (read < offset) {
            val toRead = min(chunkSize, offset - read)
            fileData.readBytes(data, 0, toRead)
            for (dataPos in 0 until toRead) {
                crc = CRC.get16(crc, data[dataPos])
            }
            read += toRead
        }
        return crc
    }

    override fun remainingBytes(): Int = bytesSent

    /**
     * Sends up to chunkSize compressed bytes from compressedOffset and returns the payload length.
     * packetCounter advances only when the reply is accepted.
     */
    private suspend fun sendChunk(destOffset: Int, initialCrc: Int, isFirst: Boolean, compressed: ByteArray, compressedOffset: Int, isRetry: Boolean): Int {
        // The data portion of the message is 8 bytes less than the chunk
        val length: Int = min(compressed.size - compressedOffset, chunkSize)
        if (length <= 0) {
            throw IllegalArgumentException("Invalid compressedOffset supplied")
        }

        val data = ByteArray(length + 8)
        data[0] = packetCounter.toByte()

        // Flag bit 0x01 marks the first message of an attempt, and bit 0x02 the message that ends
        // the current compressed buffer.
        data[1] = if (isFirst) 1 else 0.toByte()
        // Check for last segment of file
        if (compressedOffset + length >= compressed.size) {
            data[1] = (data[1].toInt() or 0x02).toByte()
        }
        // Offset goes at byte 2 and CRC at byte 6; the payload starts at byte 8.
        BytesReader.writeInt32(destOffset, data, 2)
        BytesReader.writeUInt16(data, 6, initialCrc)
        System.arraycopy(compressed, compressedOffset, data, 8, length)

        val responseBytes: ByteArray = messenger.sendMessage(5054, data)

        if (responseBytes.size < 2) {
            throw FileException(FileErrorCode.MALFORMED_GFDI_MESSAGE, "File data response is too short: " + responseBytes.size)
        }
        val receivedPacketCounter = BytesReader.readUInt8(0, responseBytes)
        val statusCode: Int = responseBytes[1].toInt()
        // On status 0 a mismatched counter is retried once with the same payload and counter; a
        // second mismatch fails. Statuses 1 to 3 become FileExceptions.
        when (statusCode) {
            0 -> // Success, so check the packet counter
                if (receivedPacketCounter != packetCounter) {
                    if (isRetry) {
                        log.error("Packet counter still wrong after retry. Transfer cannot continue")
                        throw FileException(FileErrorCode.UNEXPECTED_PACKET_COUNTER)
                    } else {
                        log.warn("Unexpected packet counter received " + receivedPacketCounter + " expected " + packetCounter + ". Retrying message.")
                        return sendChunk(destOffset, initialCrc, isFirst, compressed, compressedOffset, true)
                    }
                }

            1 -> {
                log.error("ABORT_TRANSFER response received")
                throw FileException(FileErrorCode.CANCELLED_BY_DEVICE)
            }
            2 -> {
                log.error("INCORRECT_CRC response received")
                throw FileException(FileErrorCode.CRC_MISMATCH)
            }
            3 -> {
                log.error("DECOMPRESS_FAILURE response received")
                throw FileException(FileErrorCode.COMPRESSION_ERROR)
            }
            4 -> {
                // Response to our compressed file segment
                if (responseBytes.size < 3) {
                    throw FileException(FileErrorCode.MALFORMED_GFDI_MESSAGE, "File data response is too short: " + responseBytes.size)
                }
                val dataCounter = BytesReader.readUInt8(2, responseBytes)
                if ((receivedPacketCounter + 1) != dataCounter || receivedPacketCounter != packetCounter) {
                    throw FileException(FileErrorCode.UNEXPECTED_PACKET_COUNTER)
                }
            }
            else -> throw FileException(FileErrorCode.MALFORMED_GFDI_MESSAGE, "Invalid file data status $statusCode")
        }
        // Reached only after an accepted status 0 or 4. The counter wraps from 255 to 0 so it fits
        // in byte 0.
        packetCounter++
        if (packetCounter > 255) {
            packetCounter = 0
        }
        return length
    }

    companion object {
        private val log = LoggerFactory.getLogger("GFDI#CompressedFileSender")
    }
}
