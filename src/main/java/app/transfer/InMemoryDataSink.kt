package app.transfer

import app.io.ByteArraySource
import app.io.RandomAccessStream

/**
 * An in-memory [ByteSink] implementation using [app.transfer.InMemoryDataSink] to delegate sink write calls
 */
internal class InMemoryDataSink internal constructor(factory: () -> Any) :
    DelegatingDataSink(factory) {

    var bytes: ByteArray = ByteArray(0)

    /**
     * Ignores the constructor factory and always uses the shared in-memory factory.
     */
    override fun sinkFactory(): () -> Any {
        return InMemorySinkFactory.instance
    }

    override fun resetSink() {
        // Copies the current contents before the sink is replaced.
        refreshBytes()
        super.resetSink()
    }

    @Synchronized
    override fun truncate(): Boolean {
        // Calls the base resetSink directly, so discarded data is never copied.
        bytes = ByteArray(0)
        super.resetSink()
        return true
    }

    override fun openReader(): RandomAccessStream {
        refreshBytes()
        return ByteArraySource(bytes)
    }

    @Synchronized
    fun refreshBytes() {
        // Copies the current contents on every call, so the reader always sees the latest data.
        bytes = (sinkRef.get() as app.io.MemorySink).output.toByteArray()
    }
}
