package app.stream

import app.io.BytesWriter
import java.io.OutputStream

/** Writes the low 16 bits of [value] little-endian, as device messages carry them. */
fun OutputStream.writeShort(value: Int) {
    BytesWriter.writeShort(this, value)
}

/** Writes the low 32 bits of [value] little-endian, as device messages carry them. */
fun OutputStream.writeInt(value: Long) {
    BytesWriter.writeInt(this, value.toInt())
}

/** Writes [value] as 32 bits little-endian, as device messages carry them. */
fun OutputStream.writeInt(value: Int) {
    BytesWriter.writeInt(this, value)
}

/**
 * Writes [value] as device messages carry a string: its UTF-8 length in one unsigned byte, then
 * the bytes. Longer strings are cut to 255 bytes.
 */
fun OutputStream.writeString(value: String) {
    val bytes = value.toByteArray(Charsets.UTF_8)
    val length = minOf(bytes.size, 255)
    write(length)
    write(bytes, 0, length)
}
