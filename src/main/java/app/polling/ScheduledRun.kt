/*
 * Pairs a timestamp with a scheduled Job and a completion deferred; toString leaves the completion
 * out.
 */
package app.polling

import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableDeferred

class ScheduledRun(val timestamp: Long, val scheduledTask: Job, val completion: CompletableDeferred<*>) {
    override fun toString(): String {
        return "ScheduledRun(timestamp=" + timestamp + ", scheduledTask=" + scheduledTask + ")"
    }
}
