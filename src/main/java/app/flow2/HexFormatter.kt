/*
 * Formats one byte as two lowercase hex digits for use as a function value; negative bytes wrap,
 * so -1 gives "ff" and 10 gives "0a".
 */
package app.flow2

internal class HexFormatter(
    private val variant: Int,
) : Function1<Byte, String> {
    override operator fun invoke(b: Byte): String {
        return if (variant != 0) {
            java.lang.String.format("%02x", b)
        } else {
            java.lang.String.format("%02x", b)
        }
    }

    companion object {
        val HEX_FORMATTER = HexFormatter(0)
        val HEX_FORMATTER_ALT = HexFormatter(1)
    }
}
