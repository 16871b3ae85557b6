/*
 * Serves reads from an in-memory byte array through one cursor that read, readBytes and
 * setPosition all move or clamp, so reads never run past the array's end.
 */
package app.io

/**
 * Memory-based byte source
 */
class ByteArraySource(private val data: ByteArray) : RandomAccessStream {
    private var position = 0
    private val size = data.size.toLong()
    override fun isEndOfStream(): Boolean {
        return position<data.size
    }
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // Clamps to the bytes left: with size 10, position 7 and length 5, this copies 3 bytes.
        val toRead = minOf(data.size - position, length)
        if (toRead == 0) return 0

        data.copyInto(buffer, offset, position, position + toRead)
        position += toRead
        return toRead
    }

    override fun readBytes(size: Int): ByteArray {
        // Sizes the chunk to what remains, so the returned array has no unfilled tail.
        val actualSize = size.coerceAtMost((this.size - position).toInt())
        val chunk = ByteArray(actualSize)
        read(chunk, 0, chunk.size)
        return chunk
    }

    override fun getSize(): Long = size

    override fun close() {
        // Nothing to close for memory buffers
    }

    override fun setPosition(offset: Long) {
        // Negative offsets go to 0, and offsets past the end go to size.
        position=if (offset<0) 0
        else if (offset>size) size.toInt()
        else offset.toInt()
    }
}
