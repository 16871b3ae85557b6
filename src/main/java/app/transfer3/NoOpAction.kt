/*
 * A shared action that does nothing when invoked.
 */
package app.transfer3

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
