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
 * The branches of OutputStreamAdapter that copy library internals: okio's buffer and buffered-sink
 * output streams (modes 2 and 3) and the inline form of Guava's Futures.getChecked that mode 1 now
 * calls. No file of the app builds the adapter in modes 2 or 3, so this file stays out of the build
 * (tools/stay-out.txt). They were moved out of OutputStreamAdapter.kt unchanged.
 */
internal object OutputStreamAdapterLibraryCopies {
    // write(byte: Int)
    /*
            2 -> (target as ActionListener).writeByte(byte)
            else -> {
                (target as BufferedSinkImpl).apply {
                    if (closed) throw IOException("closed")

                    buffer.writeByte(byte.toByte().toInt())
                    // Only complete segments are pushed on; a partial segment stays buffered.
                    emitCompleteSegments()
                }
            }
    */
    // write(data, offset, length)
    /*
            2 -> (target as ActionListener).write(data!!, offset, length)
            else -> {
                (target as BufferedSinkImpl).apply {
                    if (closed) throw IOException("closed")

                    buffer.write(data!!, offset, length)
                    emitCompleteSegments()
                }
            }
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
    */
    // flush()
    /*
            // Mode 2 does nothing on flush; modes 0 and 1 fall back to OutputStream's no-op.
            2 -> {}
            3 -> (target as BufferedSinkImpl).apply {
                // Flushing after close is skipped instead of throwing.
                if (!closed) flush()
            }
    */
    // close()
    /*
    override fun close() {
        when (mode) {
            2 -> {}
            3 -> (target as BufferedSinkImpl).close()
    */
    // toString()
    /*
            2 -> "${target}.outputStream()"
            3 -> "${target}.outputStream()"
    */
}
