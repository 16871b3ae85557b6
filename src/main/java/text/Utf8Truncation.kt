package text

/**
 * The longest start of [text] whose UTF-8 encoding takes at most [maxBytes] bytes. A character is
 * never cut in half, including one written as a surrogate pair.
 */
fun truncateToUtf8Bytes(maxBytes: Int, text: String): String {
    var bytes = 0
    var index = 0
    while (index < text.length) {
        val codePoint = text.codePointAt(index)
        val size = when {
            codePoint < 0x80 -> 1
            codePoint < 0x800 -> 2
            codePoint < 0x10000 -> 3
            else -> 4
        }
        if (bytes + size > maxBytes) {
            break
        }
        bytes += size
        index += Character.charCount(codePoint)
    }
    return text.substring(0, index)
}
