package app.util4

import java.nio.ByteBuffer

/**
 * Reads the next [length] bytes as a UTF-8 string. Throws BufferUnderflowException when fewer
 * remain.
 */
fun ByteBuffer.readString(length: Int): String {
    val bytes = ByteArray(length)
    get(bytes)
    return String(bytes, Charsets.UTF_8)
}
