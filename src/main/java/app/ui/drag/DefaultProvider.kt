/*
 * Supplies a constant, Unit for mode 0 and 0f for every other mode.
 */
package app.ui.drag

class DefaultProvider(arity: Int, private val mode: Int) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> Unit
        else -> 0f
    }

    companion object {
        val UNIT_PROVIDER = DefaultProvider(0, 0)
        val ZERO_PROVIDER = DefaultProvider(0, 1)
    }
}
