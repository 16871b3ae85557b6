/*
 * Appends uncompressed file data packets to the output in offset order and checks a running 16-bit
 * CRC over all the data accepted so far. Each packet holds an expected CRC at bytes 1 to 2, a data
 * offset at bytes 3 to 6, and data from byte 7. encode returns an optional FileException and a
 * five-byte reply with a status and the total bytes accepted.
 */
package app.file.encoder

import com.garmin.fit.CRC
import com.garmin.gfdi.file.FileException
import org.slf4j.LoggerFactory
import app.dive.util2.buildGfdiTag
import file.transfer.FileErrorCode
import app.util4.BytesReader
import java.io.OutputStream

/**
 * Processes an uncompressed file data stream for [ReadFileTask].
 */
internal class StandardFileDataParser(
    private val output: OutputStream,
    private val totalSize: Int,
) : FileEncoder {

    private val log = LoggerFactory.getLogger(buildGfdiTag(this, "StandardFileDataParser", null))
    /**
     * Offset of the last accepted packet, used to recognise a resent copy of it.
     */
    private var lastOffset = 0
    private var crc = 0
    /**
     * Counts consecutive rejected packets and is reset when a packet is accepted.
     */
    private var invalidPacketCount = 0

    private var length: Int = 0

    override fun getLength(): Int = this.length

    override fun getOffset(): Int = this.length

    override fun encode(payload: ByteArray): Pair<FileException?, ByteArray> {
        if (payload.size < 7) {
            this.log.error("Received malformed File Data request")
            val exception = FileException(FileErrorCode.MALFORMED_GFDI_MESSAGE)
            return Pair(exception, buildResponse(status = 2))
        }

        // Running CRC expected after this packet's data
        val expectedCrc = BytesReader.readUInt16(offset = 1, bytes = payload)
        val dataOffset = BytesReader.readUInt32(offset = 3, bytes = payload).toInt()
        // A packet is in sequence only when its offset equals the bytes accepted so far, so the
        // first packet must start at 0.
        if (dataOffset == this.length) {
            // Incoming data is in sequence, append it

            // Compute and compare CRC
            for (i in 7 until payload.size) {
                // The CRC runs over every accepted byte of the file, not just this packet.
                this.crc = CRC.get16(this.crc, payload[i])
            }
            if (this.crc != expectedCrc) {
                this.log.debug("Received File Data request. CRC Mismatch")
                val exception = FileException(FileErrorCode.CRC_MISMATCH)
                return Pair(exception, buildResponse(status = 3))
            }

            output.write(payload, 7, payload.size - 7)
            this.length += payload.size - 7
            this.lastOffset = dataOffset
            this.invalidPacketCount = 0

            return Pair(null, this.buildResponse(status = 0))
        }
        // This check comes before the duplicate test. After three rejected packets in a row, the
        // next packet that does not match aborts with status 2.
        if (this.invalidPacketCount >= 3) {
            this.log.debug("Too many consecutive invalid packets; aborting transfer")
            val exception = FileException(FileErrorCode.CANCELLED_BY_APP)
            return Pair(exception, this.buildResponse(status = 2))
        }
        // For example, after two 500-byte packets at 0 and 500, length is 1000 and lastOffset is
        // 500. A packet at 500 gets status 0 with length 1000, while one at 1200 gets status 4.
        if (dataOffset == this.lastOffset) {
            // Repeat of the last accepted packet: acknowledge it without
            // writing the data again
            this.invalidPacketCount++
            this.log.debug("Received GFDI file data request. Duplicate packet. Retrying...")
            return Pair(null, this.buildResponse(status = 0))
        }

        this.log.debug("Received GFDI file data request. Offset mismatch. Retrying...")
        this.invalidPacketCount++
        return Pair(null, buildResponse(status = 4))
    }

    /**
     * True while fewer than totalSize bytes are accepted, which keeps ReadFileTask reading; with
     * totalSize 1000 it turns false once 1000 bytes are written.
     */
    override fun isComplete(): Boolean = this.length < this.totalSize

    /**
     * Byte 0 is the status: 0 for accepted or duplicate, 2 for malformed or aborted, 3 for a CRC
     * mismatch and 4 for an offset mismatch. Bytes 1 to 4 hold the accepted length as an unsigned
     * 32-bit value.
     */
    private fun buildResponse(status: Byte): ByteArray {
        val response = ByteArray(5)
        response[0] = status
        BytesReader.writeUInt32(this.length, response, 1)
        return response
    }
}
