package compression

import com.google.common.util.concurrent.Futures
import app.dispatch3.MultiLinkService
import app.io.ByteArraySource
import java.io.IOException
import java.io.OutputStream
import kotlin.math.min

/**
 * Implements [OutputStream] write operations by delegating
 * the calls to the target, depending on [mode]:
 *   - 0: the data sink of an [InflaterDataSink]
 *   - 1: a [MultiLinkService], waiting for each write to complete
 */
class OutputStreamAdapter(
    private val target: Any,
    private val mode: Int
) : OutputStream() {

    /**
     * Rejects null up front, so a missing service fails here and not at the first write.
     */
    constructor(service: MultiLinkService?) : this(
        service ?: throw IllegalArgumentException("service is null"),
        1
    )

    override fun write(data: ByteArray?) {
        when (mode) {
            // A null array is ignored, and the whole array goes to the sink without copying.
            0 -> if (data != null) (target as InflaterDataSink).dataSink.write(data)
            // Routed through the ranged write so each write waits for delivery.
            1 -> write(data!!, 0, data.size)
            else -> super.write(data)
        }
    }

    override fun write(byte: Int) {
        when (mode) {
            0 -> (target as InflaterDataSink).dataSink.write(byteArrayOf(byte.toByte()))
            1 -> write(byteArrayOf(byte.toByte()), 0, 1)
        }

    }

    override fun write(data: ByteArray?, offset: Int, length: Int) {
        when (mode) {
            0 -> {
                if (data != null) {
                    val target = target as InflaterDataSink

                    // A full-array write is passed as is; otherwise the range is copied and
                    // clamped to the end of data, and an offset past the end writes nothing.
                    if (offset == 0 && length == data.size) {
                        target.dataSink.write(data)
                    }
                    else if (offset < data.size) {
                        val dataRange = data.copyOfRange(offset, min(length + offset, data.size))
                        target.dataSink.write(dataRange)
                    }
                }
            }
            1 -> {
                // copyOfRange throws if offset and length fall outside data.
                val dataRange = data!!.copyOfRange(offset, offset + length)
                val source = ByteArraySource(dataRange)

                val future = (target as MultiLinkService).subscribe(source)

                // Blocks until the subscription completes, so write returns only after the
                // data is delivered or has failed. Errors and runtime exceptions are wrapped
                // unchanged in kind; any other cause becomes an IOException.
                Futures.getChecked(future, IOException::class.java)
            }
        }
    }

    override fun flush() {
        when (mode) {
            // Modes 0 and 1 fall back to OutputStream's no-op.
            else -> super.flush()
        }
    }

    override fun close() {
        when (mode) {
            else -> super.close()
        }
    }

    override fun toString(): String {
        return when (mode) {
            else -> super.toString()
        }
    }
}
