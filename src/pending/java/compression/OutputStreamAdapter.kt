package compression

import checks.Conditions
import com.google.common.util.concurrent.UncheckedExecutionException
import app.dispatch3.MultiLinkService
import errors.WrappedError
import futures.CheckedExceptionFactory
import futures.CheckedTypeCache
import sinks.ActionListener
import sinks.BufferedSinkImpl
import app.io.ByteArraySource
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException
import kotlin.math.min

/**
 * Implements [OutputStream] write operations by delegating
 * the calls to the target, depending on [mode]:
 *   - 0: the data sink of an [InflaterDataSink]
 *   - 1: a [MultiLinkService], waiting for each write to complete
 *   - 2: an [ActionListener]
 *   - 3: a [BufferedSinkImpl]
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
            2 -> (target as ActionListener).writeByte(byte)
            else -> {
                (target as BufferedSinkImpl).apply {
                    if (closed) throw IOException("closed")

                    buffer.writeByte(byte.toByte().toInt())
                    // Only complete segments are pushed on; a partial segment stays buffered.
                    emitCompleteSegments()
                }
            }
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

                // Validate IOException as checked result type once, remembering it afterwards
                val validatedTypes = CheckedTypeCache.validatedTypes
                // The IOException checks run once; the cache is cleared past 1000 entries to bound
                // its growth.
                if (validatedTypes.none { IOException::class.java == it.get() }) {
                    Conditions.checkArgument(
                        !RuntimeException::class.java.isAssignableFrom(IOException::class.java),
                        "Futures.getChecked exception type (%s) must not be a RuntimeException",
                        IOException::class.java
                    )
                    var constructible = false
                    try {
                        // Any throwable from the probe marks the exception type as not
                        // constructible.
                        CheckedExceptionFactory.create(Exception())
                        constructible = true
                    } catch (e: Throwable) {
                    }
                    Conditions.checkArgument(
                        constructible,
                        "Futures.getChecked exception type (%s) must be an accessible class with an accessible constructor whose parameters (if any) must be of type String and/or Throwable",
                        IOException::class.java
                    )
                    if (validatedTypes.size > 1000) {
                        validatedTypes.clear()
                    }
                    validatedTypes.add(WeakReference(IOException::class.java))
                }

                try {
                    // Blocks until the subscription completes, so write returns only after the
                    // data is delivered or has failed.
                    future.get()
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag before converting to a checked exception.
                    Thread.currentThread().interrupt()
                    throw CheckedExceptionFactory.create(e)
                } catch (e: ExecutionException) {
                    // Errors and runtime exceptions are wrapped unchanged in kind; any other cause
                    // becomes a checked exception from the factory.
                    val cause = e.cause
                    if (cause is Error) {
                        throw WrappedError(cause)
                    }
                    if (cause is RuntimeException) {
                        throw UncheckedExecutionException(cause)
                    }
                    throw CheckedExceptionFactory.create(cause)
                }
            }
            2 -> (target as ActionListener).write(data!!, offset, length)
            else -> {
                (target as BufferedSinkImpl).apply {
                    if (closed) throw IOException("closed")

                    buffer.write(data!!, offset, length)
                    emitCompleteSegments()
                }
            }
        }
    }

    override fun flush() {
        when (mode) {
            // Mode 2 does nothing on flush; modes 0 and 1 fall back to OutputStream's no-op.
            2 -> {}
            3 -> (target as BufferedSinkImpl).apply {
                // Flushing after close is skipped instead of throwing.
                if (!closed) flush()
            }
            else -> super.flush()
        }
    }

    override fun close() {
        when (mode) {
            2 -> {}
            3 -> (target as BufferedSinkImpl).close()
            else -> super.close()
        }
    }

    override fun toString(): String {
        return when (mode) {
            2 -> "${target}.outputStream()"
            3 -> "${target}.outputStream()"
            else -> super.toString()
        }
    }
}
