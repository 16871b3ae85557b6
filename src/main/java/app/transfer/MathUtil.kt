package app.transfer

/**
 * Checks on the first bytes of a downloaded file: a server error page saved in place of the file
 * starts with HTML, which no device file does.
 */
object MathUtil {

    /** False when the bytes read as text start (after white space) with an HTML document. */
    @JvmStatic
    fun isValidContent(data: ByteArray): Boolean {
        val text = String(data, Charsets.ISO_8859_1).trimStart().lowercase()
        return !(text.startsWith("<!doctype html") || text.startsWith("<html"))
    }

    /** The same check under the name the message download uses. */
    @JvmStatic
    fun isValidHeader(data: ByteArray): Boolean = isValidContent(data)
}
