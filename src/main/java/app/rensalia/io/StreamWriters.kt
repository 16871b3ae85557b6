package app.rensalia.io

import app.io.BytesWriter
import java.io.OutputStream

/**
 * Writes the low 32 bits of [value] little-endian, as device messages carry them.
 */
fun OutputStream.writeInt32(value: Long) {
    BytesWriter.writeInt(this, value.toInt())
}
