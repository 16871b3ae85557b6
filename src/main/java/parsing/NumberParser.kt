package parsing

import java.text.NumberFormat
import java.text.ParsePosition

/** Reads a number that the user typed, in the decimal format of the default locale. */
object NumberParser {

    /** The number in [text], or null when the text is not a number as a whole. */
    fun parseOrNull(text: String): Double? {
        val trimmed = text.trim()
        val position = ParsePosition(0)
        val number = NumberFormat.getInstance().parse(trimmed, position) ?: return null
        return if (position.index == trimmed.length) number.toDouble() else null
    }
}
