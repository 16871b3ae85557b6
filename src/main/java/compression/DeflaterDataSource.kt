package compression

import org.slf4j.LoggerFactory
import app.io.RandomAccessStream
import app.transfer.LazyDataSource
import com.jcraft.jzlib.Deflater
import com.jcraft.jzlib.DeflaterOutputStream
import com.jcraft.jzlib.JZlib
import java.io.ByteArrayOutputStream
import kotlin.math.min

/**
 * Reads uncompressed content from [source] and provides the deflated data via [read].
 *
 * [setPosition] resets the internal state of this [DeflaterDataSource] and seeks the [source].
 *
 * @param source Uncompressed source. Will be fully read during compression.
 * @param windowBits Compression window bits (9..15) that the device accepted.
 */
class DeflaterDataSource(private val source: LazyDataSource, private val windowBits: Int) : RandomAccessStream {
    private val totalSize: Long = source.size

    private val logger = LoggerFactory.getLogger("FT#DeflaterDataSource")

    private val chunkBuffer = ByteArray(32 * 1024)

    /** Receives the deflated output of [deflater]. */
    internal val compressedBuffer = ByteArrayOutputStream()

    internal val deflater: DeflaterOutputStream = DeflaterOutputStream(
        compressedBuffer,
        Deflater(JZlib.Z_DEFAULT_COMPRESSION, windowBits)
    ).apply {
        // Sync flush makes each flush() emit all compressed output for the chunk so far, so read
        // can return data before the whole source is compressed.
        syncFlush = true
    }

    /** Position in the [source] of the chunk being compressed. */
    private var position = 0L

    /** Count of bytes of the last chunk read from the [source]. */
    private var chunkLength = 0

    /** Next batch of compressed data. */
    private var buffer: ByteArray? = null

    /** Position in the [buffer] for next [read]. */
    private var bufferPos = 0

    /** Count of compressed bytes returned. */
    internal var outputBytes = 0L

    override fun isEndOfStream(): Boolean {
        // Int.MIN_VALUE makes a null buffer count as empty, since bufferPos is never negative.
        return source.isEndOfStream() && (buffer?.size ?: Int.MIN_VALUE) <= bufferPos
    }

    override fun read(destination: ByteArray, offset: Int, length: Int): Int {
        // position counts uncompressed source bytes whose compressed output has been fully
        // returned, so it is compared with the uncompressed totalSize.
        if (position >= totalSize && (totalSize > 0 || (outputBytes > 0 && buffer == null)))
            return 0

        var bytesRead = drainBuffer(destination, offset, length)

        // At most one 32 KiB chunk is compressed per call, so a read may return fewer than length
        // bytes without being at the end.
        if (bytesRead < length && (position < totalSize || outputBytes == 0L)) {
            /* Refill the buffer. */
            chunkLength = source.read(chunkBuffer, 0, chunkBuffer.size)

            logger.debug("Compressing bytes $position-${position + chunkLength} out of ${source.size}")

            deflater.write(chunkBuffer, 0, chunkLength)
            deflater.flush()

            // Only the chunk that ends exactly at totalSize finishes the deflater, so the stream
            // trailer lands in compressedBuffer during this read.
            if (position + chunkLength == totalSize) {
                logger.debug("End of uncompressed file. Finishing deflater")

                deflater.finish()
            }

            bytesRead += drainBuffer(destination, offset + bytesRead, length - bytesRead)
        }

        return bytesRead
    }

    override fun readBytes(length: Int): ByteArray {
        if (position >= totalSize)
            return ByteArray(0)

        // Sized by uncompressed bytes left; the array is trimmed to what read actually returned.
        var data = ByteArray(min(length, (totalSize - position).toInt()))

        val read = read(data, 0, data.size)
        if (read < data.size) {
            data = data.copyOf(read)
        }

        return data
    }

    override fun close() {
        source.close()
        deflater.close()
        compressedBuffer.close()
    }

    private fun drainBuffer(dest: ByteArray, offset: Int, length: Int): Int {
        if (buffer == null && compressedBuffer.size() == 0)
            return 0

        // A fully drained or missing batch is replaced by everything the deflater has written so
        // far.
        if ((buffer?.size ?: Int.MIN_VALUE) <= bufferPos) {
            buffer = compressedBuffer.toByteArray()
            bufferPos = 0
        }

        val maxLength = min(buffer!!.size - bufferPos, length)

        System.arraycopy(buffer!!, bufferPos,
            dest, offset, maxLength)

        outputBytes += maxLength

        bufferPos += maxLength

        compressedBuffer.reset()

        // The chunk counts as consumed only once its whole batch is returned; position then
        // advances by the chunk's uncompressed length.
        if (bufferPos >= buffer!!.size) {
            buffer = null
            position += chunkLength
            chunkLength = 0
        } else if (buffer != null) {
            compressedBuffer.write(buffer!!, bufferPos, buffer!!.size - bufferPos)
        }

        return maxLength
    }

    /** Returns the original data source's size that was used for constructing this. */
    override fun getSize(): Long = totalSize

    override fun setPosition(newPosition: Long) {
        position = newPosition
        chunkLength = 0
        buffer = null
        bufferPos = 0

        compressedBuffer.reset()
        // a fresh compressed stream starts at the new position
        deflater.getDeflater().init(JZlib.Z_DEFAULT_COMPRESSION, windowBits)

        source.setPosition(newPosition)
    }
}
