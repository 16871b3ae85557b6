package streams

import java.io.OutputStream

/** Writers of the values that the device link's commands carry. */
object Utils {
    /** Writes the value as 8 bytes, lowest byte first, as the link's other numbers are. */
    @JvmStatic
    fun writeValue(stream: OutputStream, value: Long) {
        for (i in 0 until 8) {
            stream.write((value ushr (8 * i)).toInt() and 0xFF)
        }
    }
}
