/*
 * Function object that always returns the inverse of the flag it was built with.
 */
package adhoc

internal class NegatedFlagSupplier(private val flag: Boolean) : () -> Boolean {
    override fun invoke(): Boolean = !flag
}
