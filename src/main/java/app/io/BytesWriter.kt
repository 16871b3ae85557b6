package app.io

import java.io.OutputStream

/**
 * Writes the little-endian numbers of device messages to a stream.
 */
object BytesWriter {
    @JvmStatic
    fun writeShort(out: OutputStream, value: Int) {
        out.write(value and 0xFF)
        out.write((value shr 8) and 0xFF)
    }

    @JvmStatic
    fun writeInt(out: OutputStream, value: Int) {
        writeShort(out, value)
        writeShort(out, value ushr 16)
    }
}
