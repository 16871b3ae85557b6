package file.data

import java.io.File
import java.io.RandomAccessFile

/**
 * A local file to send to the device. Its bytes are read from [payload] at the payload's current
 * position; the sender closes the payload when the transfer ends.
 */
class FileData(file: File) {
    val payload: RandomAccessFile = RandomAccessFile(file, "r")

    val fileLength: Int = payload.length().toInt()

    /** Reads up to [length] bytes into [buffer] at [offset]; returns the count read, -1 at the end. */
    fun readBytes(buffer: ByteArray, offset: Int, length: Int): Int = payload.read(buffer, offset, length)
}
