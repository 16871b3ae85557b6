/*
 * A reusable (Int, Int) callback that does nothing with its arguments.
 */
package file.transfer

object NoOpFunction : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {}
}
