/*
 * Reads through a RandomAccessStream delegate that is built lazily from a factory and held in an
 * atomic reference. Each read first runs prefetch and blocks until it returns, so subclasses can
 * fetch data before bytes are served. resetDelegate closes the current delegate and installs a new
 * one.
 */
package app.transfer

import app.io.RandomAccessStream
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicReference

open class LazyDataSource internal constructor(val factory: () -> Any) :
    RandomAccessStream {

    private val delegateLazy = lazy { AtomicReference(factory()) }

    private val delegateRef: AtomicReference<Any> by delegateLazy

    open suspend fun prefetch() {}

    override fun isEndOfStream(): Boolean {
        return (delegateRef.get() as RandomAccessStream).isEndOfStream()
    }

    override fun read(destination: ByteArray, offset: Int, length: Int): Int {
        // runBlocking lets a non-suspending read wait for the suspend prefetch; any exception from
        // prefetch propagates out of the read.
        runBlocking {
            prefetch()
        }
        return (delegateRef.get() as RandomAccessStream).read(destination, offset, length)
    }

    override fun readBytes(length: Int): ByteArray {
        runBlocking {
            prefetch()
        }
        return (delegateRef.get() as RandomAccessStream).readBytes(length)
    }

    override fun setPosition(position: Long) {
        (delegateRef.get() as RandomAccessStream).setPosition(position)
    }

    override fun getSize(): Long {
        return (delegateRef.get() as RandomAccessStream).getSize()
    }

    @Synchronized
    override fun close() {
        (delegateRef.get() as RandomAccessStream).close()
    }

    @Synchronized
    fun resetDelegate() {
        // Without this check, reading delegateRef would build a delegate only to close it at once.
        if (delegateLazy.isInitialized()) {
            val delegate = delegateRef.getAndSet(factory())
            (delegate as RandomAccessStream).close()
        }
    }

}
