/*
 * Supplies the current wall-clock time in milliseconds as one shared function object.
 */
package syvotra

internal class CurrentTimeSource : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        val TIME_SOURCE = CurrentTimeSource()
    }
}
