package app.polling

import Hg.z0_2
import kotlinx.coroutines.CompletableDeferred

internal class ScheduledRun(val timestamp: Long, val scheduledTask: z0_2, val completion: CompletableDeferred<*>) {
    /**
     * completion is left out, and only timestamp and task are printed.
     */
    override fun toString(): String {
        return "ScheduledRun(timestamp=" + timestamp + ", scheduledTask=" + scheduledTask + ")"
    }
}
