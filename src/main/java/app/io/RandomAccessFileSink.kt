/*
 * Writes to a file that is opened read-write on first use. Writes land at the file pointer, which
 * starts at 0, and getSize reports the whole file's length.
 */
package app.io

import java.io.File
import java.io.RandomAccessFile

/**
 * File-based byte sink
 */
class RandomAccessFileSink(file: File) : ByteSink {
    private val lazyFile = lazy { RandomAccessFile(file, "rw") }

    override fun getSize(): Long = lazyFile.value.length()

    override fun write(data: ByteArray) {
        lazyFile.value.write(data)
    }

    override fun close() {
        lazyFile.value.close()
    }
}
