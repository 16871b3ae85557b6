/*
 * Forwards writes, size and close to an inner ByteSink held in an atomic reference, which is built
 * lazily from sinkFactory on first access; subclasses choose the storage by overriding
 * sinkFactory, truncate and openReader.
 */
package app.transfer

import app.io.ByteSink
import app.io.RandomAccessStream
import java.util.concurrent.atomic.AtomicReference

abstract class DelegatingDataSink internal constructor(val factory: () -> Any) :
    ByteSink {

    /**
     * Holds the current sink so that it can be replaced atomically.
     */
    val sinkRef by lazy {
        AtomicReference(sinkFactory().invoke() as ByteSink)
    }

    open fun sinkFactory(): () -> Any {
        return factory
    }

    override fun write(data: ByteArray) {
        sinkRef.get().write(data)
    }

    @Synchronized
    open fun resetSink() {
        // The new sink is swapped in before the old one is closed, so later reads of sinkRef never
        // return the closed sink.
        val oldSink = sinkRef.getAndSet(sinkFactory().invoke() as ByteSink)
        oldSink.close()
    }

    @Synchronized
    override fun close() {
        sinkRef.get().close()
    }

    abstract fun truncate(): Boolean
    abstract fun openReader(): RandomAccessStream

    override fun getSize(): Long = sinkRef.get().getSize()
}
