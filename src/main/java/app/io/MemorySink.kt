package app.io

import java.io.ByteArrayOutputStream

// Memory sink
class MemorySink : ByteSink {
    private val buffer = ByteArrayOutputStream()

    override fun getSize(): Long = buffer.size().toLong()

    override fun write(data: ByteArray) {
        buffer.write(data)
    }

    override fun close() {
        // Closing a ByteArrayOutputStream has no effect; size stays readable.
        buffer.close()
    }
}
