/*
 * Pairs a job with a callback, ordered by the time the entry was created.
 */
package app.polling

import kotlinx.coroutines.Job
import app.explore.report.DispatchLambda

internal class TimedEntry(
    val job: Job,
    val callback: DispatchLambda,
) : Comparable<TimedEntry> {
    val enqueuedAt: Long = System.currentTimeMillis()

    override fun compareTo(other: TimedEntry): Int {
        // Never returns 0; on equal times the receiver ranks later.
        return if (enqueuedAt < other.enqueuedAt) -1 else 1
    }
}
