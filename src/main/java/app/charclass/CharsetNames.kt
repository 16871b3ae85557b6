package app.charclass

import java.util.Locale

/**
 * Loose comparison of charset names: case and the separators between the words ('-', '_', ' ',
 * '.', ':') are ignored, so "ISO-Latin1", "iso_latin1" and "ISOLATIN1" are the same name.
 */
object CharsetNames {

    /** The name upper-cased, with only its letters and digits kept. */
    fun normalized(name: String): String {
        val sb = StringBuilder(name.length)
        for (c in name) {
            if (c.isLetterOrDigit()) sb.append(c)
        }
        return sb.toString().uppercase(Locale.ROOT)
    }

    fun equalsIgnoreCase(name: String, other: String): Boolean = normalized(name) == normalized(other)

    fun containsIgnoreCase(name: String, part: String): Boolean = normalized(name).contains(normalized(part))
}
