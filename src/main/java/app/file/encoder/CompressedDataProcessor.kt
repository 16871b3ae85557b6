/*
 * Inflates zlib-compressed file data packets for ReadFileTask and writes the result through a
 * checksum-tracking wrapper around the caller's stream. Each packet has a one-byte sequence
 * number, a flags byte, a four-byte size and a two-byte CRC, with compressed data from byte 8.
 * encode returns an optional FileException and a reply of sequence number and status, which
 * ReadFileTask sends back. A packet with flag 0x02 finishes the current zlib stream and starts a
 * fresh Inflater, and the size in its header decides whether more data is expected.
 */
package app.file.encoder

import com.garmin.gfdi.file.FileException
import org.slf4j.LoggerFactory
import app.dive.util2.buildGfdiTag
import file.transfer.FileErrorCode
import app.util4.BytesReader
import java.io.IOException
import java.io.OutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterOutputStream
import java.util.zip.ZipException

/**
 * Processes a stream of incoming compressed (zlib) data payloads for
 * [ReadFileTask]. Each call to [encode] inflates the next chunk of data and
 * writes it to the supplied [OutputStream].
 */
internal class CompressedDataProcessor(
    outputStream: OutputStream,
    private val totalSize: Int,
) : FileEncoder {

    private val log = LoggerFactory.getLogger(buildGfdiTag(this, "CompressedDataProcessor", null))
    private var gfdiSequence = 0
    private var bytesProcessed = 0
    private val outputStream = ChecksumOutputStream(outputStream)
    private var inflater = Inflater()
    private var inflaterOutputStream = InflaterOutputStream(this.outputStream, this.inflater)
    /**
     * Stays true while more data is expected; ReadFileTask keeps reading until a stream-ending
     * packet sets it to false.
     */
    private var complete = true

    override fun getLength(): Int = this.outputStream.byteCount

    /**
     * Counts compressed payload bytes, not inflated ones; ReadFileTask returns this value as the
     * download size.
     */
    override fun getOffset(): Int = this.bytesProcessed

    override fun encode(payload: ByteArray): Pair<FileException?, ByteArray> {
        if (payload.isEmpty()) {
            this.log.error("Empty compressed data payload")
            val exception = FileException(FileErrorCode.MALFORMED_GFDI_MESSAGE)
            // An empty payload has no sequence byte, so the reply echoes the expected sequence
            // instead; status 1 marks a malformed or failed packet.
            val response = byteArrayOf(this.gfdiSequence.toByte(), 1)
            return Pair(exception, response)
        }
        val transferId = BytesReader.readUInt8(offset = 0, bytes = payload)

        if (payload.size < 8) {
            this.log.error("Received malformed compressed data payload")
            val exception = FileException(FileErrorCode.MALFORMED_GFDI_MESSAGE)
            val response = byteArrayOf(transferId.toByte(), 1)
            return Pair(exception, response)
        }

        // No exception is returned, so ReadFileTask sends status 4 with the expected number and
        // keeps waiting for the right packet.
        if (transferId != this.gfdiSequence) {
            // Out-of-sequence packet: report the sequence number that was expected
            return Pair(
                null,
                byteArrayOf(transferId.toByte(), 4, this.gfdiSequence.toByte())
            )
        }

        // The sequence advances before the data is written, and it wraps from 255 back to 0 to fit
        // the one-byte field.
        this.gfdiSequence++
        if (this.gfdiSequence > 0xff) {
            this.gfdiSequence = 0
        }
        val flags = BytesReader.readUInt8(offset = 1, bytes = payload)
        val size = BytesReader.readUInt32(offset = 2, bytes = payload)
        val crcAfterDecompression = BytesReader.readUInt16(offset = 6, bytes = payload)
        // Passes the header's size and post-decompression CRC to the wrapper; a
        // ChecksumMismatchException raised during the write or finish below is answered with
        // status 2.
        this.outputStream.checkAtCount = size.toInt()
        this.outputStream.expectedChecksum = crcAfterDecompression
        try {
            this.inflaterOutputStream.write(payload, 8, payload.size - 8)
            this.bytesProcessed += payload.size - 8
            if ((flags and 0b0010) != 0) {
                // Flag 0x02 ends the current compressed stream
                this.inflaterOutputStream.finish()
                // end releases the old Inflater's native memory, and the new Inflater and stream
                // let the next packet begin a separate zlib stream.
                this.inflater.end()
                this.inflater = Inflater()
                this.inflaterOutputStream = InflaterOutputStream(this.outputStream, this.inflater)
                // For example, with totalSize 1000, a header size of 400 leaves complete true, and
                // a final header size of 1000 sets it to false.
                this.complete = (this.outputStream.checkAtCount < this.totalSize)
            }
        } catch (e: ChecksumMismatchException) {
            this.log.error("Compressed data payload has incorrect CRC")
            val exception = FileException(FileErrorCode.CRC_MISMATCH)
            val response = byteArrayOf(transferId.toByte(), 2)
            return Pair(exception, response)
        } catch (e: ZipException) {
            this.log.error("Failed to inflate compressed payload", e)
            val exception = FileException(FileErrorCode.COMPRESSION_ERROR, null, e)
            val response = byteArrayOf(transferId.toByte(), 3)
            return Pair(exception, response)
        } catch (e: IOException) {
            this.log.error("Failed to write data to output")
            val exception = FileException(FileErrorCode.INTERNAL_ERROR, null, e)
            val response = byteArrayOf(transferId.toByte(), 1)
            return Pair(exception, response)
        }

        // Status 0 tells the device the packet was accepted.
        return Pair(null, byteArrayOf(transferId.toByte(), 0))
    }

    override fun isComplete(): Boolean = this.complete
}
