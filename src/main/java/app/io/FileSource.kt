/*
 * Reads a file through a RandomAccessFile that is opened read-only on the first access to
 * openFile. read, readBytes and setPosition all work on that one file pointer and clamp to the
 * file's length.
 */
package app.io

import java.io.File
import java.io.RandomAccessFile

/**
 * File-based byte source
 */
class FileSource(file: File) : RandomAccessStream {
    private val lazyFile = lazy { RandomAccessFile(file, "r") }
    override fun isEndOfStream(): Boolean {
        return openFile.filePointer < openFile.length()
    }
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // Caps the request at the bytes between the file pointer and the end, so readFully is
        // never asked for more bytes than exist.
        val toRead = minOf(
            (openFile.length() - openFile.filePointer).toInt(),
            length
        )
        openFile.readFully(buffer, offset, toRead)
        return toRead
    }

    override fun readBytes(size: Int): ByteArray {
        val chunk = ByteArray(size.coerceAtMost((openFile.length() - openFile.filePointer).toInt()))
        read(chunk, 0, chunk.size)
        return chunk
    }

    override fun close() {
        openFile.close()
    }

    val openFile: RandomAccessFile get()=lazyFile.value
    override fun getSize(): Long = openFile.length()

    override fun setPosition(offset: Long) {
        // Offsets are clamped into the range from 0 to the file length before seeking.
        if (offset<0) openFile.seek(0)
        else if (offset<getSize()) openFile.seek(offset)
        else openFile.seek(getSize())
    }
}
