/*
 * Handler function that rethrows every Throwable passed to it.
 */
package app.util3

internal object ThrowingHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throw throwable
    }
}
