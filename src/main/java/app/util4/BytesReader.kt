package app.util4

/**
 * Reads and writes the little-endian numbers of device messages at a byte offset of an array.
 * Unsigned values come back in the next wider type (a 32-bit unsigned value as a Long).
 */
object BytesReader {
    @JvmStatic
    fun readUInt8(offset: Int, bytes: ByteArray): Int = bytes[offset].toInt() and 0xFF

    @JvmStatic
    fun readByte(offset: Int, bytes: ByteArray): Int = readUInt8(offset, bytes)

    @JvmStatic
    fun readUInt16(offset: Int, bytes: ByteArray): Int =
        readUInt8(offset, bytes) or (readUInt8(offset + 1, bytes) shl 8)

    @JvmStatic
    fun readShort(offset: Int, bytes: ByteArray): Int = readUInt16(offset, bytes)

    @JvmStatic
    fun readShortLe(offset: Int, bytes: ByteArray): Int = readUInt16(offset, bytes)

    @JvmStatic
    fun readInt32(offset: Int, bytes: ByteArray): Int =
        readUInt16(offset, bytes) or (readUInt16(offset + 2, bytes) shl 16)

    @JvmStatic
    fun readInt(offset: Int, bytes: ByteArray): Int = readInt32(offset, bytes)

    /** A signed 32-bit value, as a Long. */
    @JvmStatic
    fun readLong(offset: Int, bytes: ByteArray): Long = readInt32(offset, bytes).toLong()

    @JvmStatic
    fun readUInt32(offset: Int, bytes: ByteArray): Long = readInt32(offset, bytes).toLong() and 0xFFFFFFFFL

    @JvmStatic
    fun readUInt(offset: Int, bytes: ByteArray): Long = readUInt32(offset, bytes)

    @JvmStatic
    fun writeUInt16(bytes: ByteArray, offset: Int, value: Int) {
        bytes[offset] = value.toByte()
        bytes[offset + 1] = (value shr 8).toByte()
    }

    @JvmStatic
    fun writeShort(bytes: ByteArray, offset: Int, value: Int) = writeUInt16(bytes, offset, value)

    @JvmStatic
    fun writeShortLe(bytes: ByteArray, offset: Int, value: Int) = writeUInt16(bytes, offset, value)

    @JvmStatic
    fun writeInt32(value: Int, bytes: ByteArray, offset: Int) {
        writeUInt16(bytes, offset, value)
        writeUInt16(bytes, offset + 2, value ushr 16)
    }

    @JvmStatic
    fun writeUInt32(value: Int, bytes: ByteArray, offset: Int) = writeInt32(value, bytes, offset)

    @JvmStatic
    fun writeUInt(value: Long, bytes: ByteArray, offset: Int) = writeInt32(value.toInt(), bytes, offset)
}
