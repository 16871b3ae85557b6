/*
 * Runs the given action on this thread when start is called.
 */
package ui.threads

internal class InvokeThread(private val action: () -> Unit) : Thread() {
    override fun run() {
        action.invoke()
    }
}
