package app.devicesetup

/**
 * The other modes of SwitchProvider (no file builds them), moved here unchanged: kotlinx.serialization's
 * JSON reader message copied inline (Yg.o_2 is that library's internal lexer under its minified name).
 *
 * Mode 28 of SwitchProvider, moved here unchanged: kotlinx-datetime's own parser message copied
 * inline (Yg.g is that library's internal parser state under its minified name). No file builds a
 * SwitchProvider of mode 28. This file stays out of the build.
 */
class SwitchProviderLibraryCopies(
    val target: Any?,
    val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {
            28 -> {
                return "Unexpected end of input: yet to parse " + (target as Yg.g).b()
            }
            else -> {
                val builder = StringBuilder("Unexpected end of input: yet to parse '")
                builder.append((target as Yg.o_2).a)
                builder.append('\'')
                return builder.toString()
            }
        }
        return null
    }
}
