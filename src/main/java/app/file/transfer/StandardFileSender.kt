/*
 * Sends one file to a device over a GfdiConnection, one data packet per sendChunk call. The caller
 * drives the loop: it passes the offset and CRC seed returned by the previous call, starting with
 * its own values, until the returned offset is null. Each call reads the next piece of fileData
 * into a packet, sends it and turns the device's reply status into either the next offset, a
 * resend of the same offset or a FileException. The CRC runs across chunks through those returned
 * seeds. checksum computes the same kind of CRC over a span of fileData, and remainingBytes is
 * measured from the first offset ever sent.
 */
package app.file.transfer

import app.dive.util2.buildGfdiTag
import app.util4.BytesReader
import com.garmin.fit.CRC
import com.garmin.gfdi.file.FileException
import file.data.FileData
import file.transfer.FileErrorCode
import gfdi.connection.GfdiConnection
import org.slf4j.LoggerFactory
import java.io.RandomAccessFile
import kotlin.math.min

class StandardFileSender(private val messenger: GfdiConnection, private val fileData: FileData) :
    FileSender {
    // Each file data packet starts with a 7-byte header: flags, CRC and data offset
    private val chunkSize: Int = messenger.chunkSize - 7
    /**
     * Set only on the first sendChunk call, so remainingBytes counts from that starting offset and
     * returns 0 before any chunk is sent.
     */
    private var sentOffset: Int? = null

    override suspend fun sendChunk(
        offset: Int,
        crcSeed: Int,
        last: Boolean,
        progressCallback: ((Int, Int) -> Unit)?,
    ): Triple<Int?, Int, Boolean> {
        if (sentOffset == null) {
            sentOffset = offset
        }

        // For example, with a connection chunkSize of 250 (so 243 here), a 1000-byte file and
        // offset 972, length is min(28, 243) = 28 and the packet is 35 bytes.
        val length = min(fileData.fileLength - offset, chunkSize)
        val chunkDataLength = length + 7

        var crc = crcSeed
        // Packet layout: byte 0 is the last flag, bytes 1–2 the CRC (written after the data is
        // read), bytes 3–6 the offset, and the data from byte 7.
        val packet = ByteArray(chunkDataLength)

        // Populate data packet
        packet[0] = if (last) {
            1
        } else {
            0
        }
        BytesReader.writeInt32(offset, packet, 3)

        if (fileData.readBytes(packet, 7, length) < length) {
            // Fewer bytes than requested means the supplied file size is wrong
            throw FileException(FileErrorCode.INTERNAL_ERROR, "Incorrect file size supplied")
        }

        // Calculate CRC
        for (i in 7 until packet.size) {
            // The CRC continues from crcSeed over the data bytes only, so the value returned feeds
            // the next chunk's seed.
            crc = CRC.get16(crc, packet[i])
        }
        BytesReader.writeUInt16(packet, 1, crc)

        val responseData: ByteArray = try {
            // 5004 is the file data message
            messenger.sendMessage(5004, packet)
        } catch (e: Exception) {
            throw FileException(e)
        }

        val statusValue: Byte = responseData.firstOrNull() ?: throw FileException(
            FileErrorCode.MALFORMED_GFDI_MESSAGE,
            "File data response is too short: ${responseData.size}"
        )

        when (statusValue.toInt()) {
            1 -> {
                // Rewind the file so this chunk is sent again
                if (offset < fileData.fileLength) {
                    (fileData.payload as RandomAccessFile).seek(offset.toLong())
                }
                // Returning the same offset and the original crcSeed makes the caller resend this
                // chunk with the same CRC starting point.
                return Triple(offset, crcSeed, last)
            }

            0 -> {
                if (responseData.size < 5) {
                    throw FileException(
                        FileErrorCode.MALFORMED_GFDI_MESSAGE,
                        "File data response is too short: ${responseData.size}"
                    )
                }

                // Bytes 1–4 of the reply hold the offset the device wants next.
                val nextOffset = BytesReader.readUInt32(1, responseData).toInt()
                if (nextOffset == fileData.fileLength) {
                    // Reaching the file length ends the transfer; the null offset tells the caller
                    // to stop.
                    return Triple(null, crc, false)
                }

                // A full chunk is assumed here, because a short final chunk ends exactly at
                // fileLength and has already returned above.
                val expectedOffset = offset + chunkSize
                if (nextOffset != expectedOffset) {
                    LOGGER.warn("Send file expected dataOffset: $expectedOffset, nextDataOffset: $nextOffset")
                    throw FileException(
                        FileErrorCode.OFFSET_MISMATCH,
                        "Device reported unexpected data offset"
                    )
                }

                return Triple(nextOffset, crc, false)
            }

            2 -> throw FileException(FileErrorCode.CANCELLED_BY_DEVICE)
            3 -> throw FileException(FileErrorCode.CRC_MISMATCH)
            4 -> throw FileException(FileErrorCode.OFFSET_MISMATCH)
            else -> throw FileException(
                FileErrorCode.MALFORMED_GFDI_MESSAGE,
                "Invalid file data status $statusValue"
            )
        }
    }

    override fun checksum(length: Int): Int {
        var crcValue = 0
        var offset = 0
        val chunkData = ByteArray(chunkSize)

        // Reads in pieces of at most chunkSize bytes. For example, length 500 with chunkSize 243
        // reads 243, 243 and then 14 bytes, feeding each byte into a CRC seeded with 0.
        while (offset < length) {
            val bytesToRead = min(chunkSize, length - offset)
            fileData.readBytes(chunkData, 0, bytesToRead)
            for (i in 0 until bytesToRead) {
                crcValue = CRC.get16(crcValue, chunkData[i])
            }
            offset += bytesToRead
        }

        return crcValue
    }

    override fun remainingBytes(): Int {
        return sentOffset?.let { fileData.fileLength - it } ?: 0
    }

    private companion object {
        val LOGGER = LoggerFactory.getLogger(buildGfdiTag({ "GFDI" }, "StandardFileSender", null))
    }
}
