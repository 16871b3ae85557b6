/*
 * Each invoke builds a fresh CoroutineScope named by the kind code; the private constructor leaves
 * the two companion instances as the only ones.
 */
package app.polling

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

internal class RunnerFactory private constructor(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> CoroutineScope(CoroutineName("ScheduledSingleRunner"))
            else -> CoroutineScope(CoroutineName("PolledProgressMonitor"))
        }
    }

    companion object {
        val PROGRESS_MONITOR = RunnerFactory(1)
        val SCHEDULED_RUNNER = RunnerFactory(0)
    }
}
