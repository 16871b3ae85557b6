package compression

import com.garmin.device.filetransfer.FileTransferException
import com.garmin.device.filetransfer.TransferStatusException
import com.garmin.proto.generated.GDIFileAccess
import org.slf4j.LoggerFactory
import app.io.ByteSink
import app.transfer.DelegatingDataSink
import java.io.ByteArrayOutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterOutputStream
import java.util.zip.ZipException

/**
 * Inflates deflated data that is passed to [write] and forwards the output to [dataSink].
 */
class InflaterDataSink(val dataSink: DelegatingDataSink) : ByteSink {
    /**
     * Allocated only when a small chunk arrives; capacity sits just above the 64 KiB threshold
     * used in inflate.
     */
    private val outputBuffer by lazy { ByteArrayOutputStream(65 * 1024) }
    var compressedTotal = 0L

    /** Small chunks are collected in [outputBuffer] before being inflated. */
    override fun write(data: ByteArray) = inflate(data, true)

    /** Perform a final flush; no more new data will arrive. */
    fun finish() {
        if (outputBuffer.size() > 0) {
            val buffer = outputBuffer.toByteArray()
            inflate(buffer, false)
        }

        // Errors from finishing or ending the inflater are ignored, so finish always completes.
        try { inflaterStream.finish() } catch (e: Exception) { }
        try { inflater.end() } catch (e: Exception) { }
    }

    private fun inflate(data: ByteArray, allowBuffer: Boolean) {
        var step = ""
        var err: Exception? = null

        // Chunks of 64 KiB or more skip the buffer and are inflated at once.
        if (allowBuffer && data.size < 64 * 1024) {
            try {
                // Reduce inflate invocations by only inflating once more than 64k of data is buffered
                if (outputBuffer.size() > 64 * 1024) {
                    val buffer = outputBuffer.toByteArray()
                    inflate(buffer, false)
                    outputBuffer.reset()
                }

                outputBuffer.write(data)
                return
            }
            catch (e: TransferStatusException) {
                throw e
            }
            catch (e: Exception) {
                err = e
            }
        }

        // Data still buffered precedes this chunk in the stream, so it is inflated first.
        if (err == null && allowBuffer && outputBuffer.size() > 0) {
            val buffer = outputBuffer.toByteArray()
            inflate(buffer, false)
            outputBuffer.reset()
        }

        /* Writing to [inflaterStream] passes the inflated output
         * through [OutputStreamAdapter] to [dataSink]. */
        if (err == null) {
            try {
                inflaterStream.write(data)
                // Counts only bytes accepted by the inflater; it is used in the failure log.
                compressedTotal += data.size
            } catch (e: Exception) {
                err = e
            }
        }

        if (err == null) {
            try {
                step = " (flush)"
                inflaterStream.flush()
            } catch (e: Exception) {
                err = e
            }
        }

        if (err != null) {
            logger.error("Failed to decompress"
                + step
                + " uncompTotal:" + dataSink.size
                + ", compTotal:" + compressedTotal
                + ", incoming:" + data.size
                + " " + allowBuffer
                + ": " + err.message)

            // Corrupt compressed data maps to a compression failure status; any other error
            // becomes a generic transfer failure.
            if (err is ZipException) {
                throw TransferStatusException(
                    GDIFileAccess.TransferStatusRequest.FailureReason.COMPRESSION_FAILED,
                    "Failed to decompress"
                        + step
                        + ": ${err.message}",
                    err)
            }

            throw FileTransferException("Failed to decompress"
                + step
                + ": ${err.message}",
                err)
        }
    }

    /**
     * Must stay above inflaterStream, since property initializers run in declaration order and
     * inflaterStream uses it.
     */
    val inflater = Inflater()

    /** The inflater passing output to the [dataSink]. */
    val inflaterStream = InflaterOutputStream(
        OutputStreamAdapter(this, 0),
        inflater, 128 * 1024
    )

    /**
     * Returns the size of the [dataSink].
     */
    override fun getSize(): Long {
        return dataSink.size
    }

    override fun close() {
        // Does not end the inflater; finish has to be called for that.
        dataSink.close()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("FT#InflaterDataSink")
    }
}
