/*
 * Collects written bytes in a growable in-memory buffer; output returns that same buffer rather
 * than a copy, so later writes show up in it.
 */
package app.io

import java.io.ByteArrayOutputStream

// Memory sink
class MemorySink : ByteSink {
    private val buffer = ByteArrayOutputStream()

    /** The bytes written so far. */
    val output: ByteArrayOutputStream
        get() = buffer

    override fun getSize(): Long = buffer.size().toLong()

    override fun write(data: ByteArray) {
        buffer.write(data)
    }

    override fun close() {
        buffer.close()
    }
}
