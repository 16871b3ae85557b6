package app.json

/**
 * How a character is written inside a JSON string (RFC 8259, section 7). markers has one entry per
 * character up to the backslash: 0 writes the character as is, 1 writes escapes[code] in its
 * place, and any other value is the character written after a backslash ('"', '\\' and the short
 * forms b, t, n, f, r). Control characters without a short form become \u00XX.
 */
object JsonEscapeTable {
    @JvmField
    val escapes: Array<String?> = arrayOfNulls(93)

    @JvmField
    val markers: ByteArray = ByteArray(93)

    init {
        for (code in 0 until 0x20) {
            markers[code] = 1
            escapes[code] = "\\u" + Integer.toHexString(code).padStart(4, '0')
        }
        markers['\b'.code] = 'b'.code.toByte()
        markers['\t'.code] = 't'.code.toByte()
        markers['\n'.code] = 'n'.code.toByte()
        markers['\u000C'.code] = 'f'.code.toByte()
        markers['\r'.code] = 'r'.code.toByte()
        markers['"'.code] = '"'.code.toByte()
        markers['\\'.code] = '\\'.code.toByte()
    }

    /** Appends value to builder in double quotes, with the characters above escaped. */
    @JvmStatic
    fun appendQuoted(builder: StringBuilder, value: String) {
        builder.append('"')
        for (c in value) {
            val marker = if (c.code < markers.size) markers[c.code].toInt() else 0
            when (marker) {
                0 -> builder.append(c)
                1 -> builder.append(escapes[c.code])
                else -> builder.append('\\').append(marker.toChar())
            }
        }
        builder.append('"')
    }
}
