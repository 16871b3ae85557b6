package callbacks

/**
 * A click handed on with no arguments, as a link in a text span runs it.
 */
fun interface ClickCallback {
    operator fun invoke()
}
