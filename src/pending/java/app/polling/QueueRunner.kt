/*
 * Lets state() run only while this caller holds the queue's single active slot. A caller takes a
 * free slot at once; otherwise its entry joins pending and the caller suspends until its callback
 * is invoked. On any exit the entry is removed. If that entry was active, the next polled entry
 * takes the slot and its callback is invoked.
 */
package app.polling

import app.dispatch3.BatteryCount
import app.explore.report.DispatchLambda
import queue.OperationQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext

internal class QueueRunner(private val state: BatteryCount, private val queue: OperationQueue) {

    suspend fun run(): Any? {
        var entry: TimedEntry? = null
        try {
            val job = coroutineContext[Job]!!
            // Waits until this entry becomes the active one in the queue.
            suspendCancellableCoroutine<Unit> { cont ->
                val created = TimedEntry(job, DispatchLambda(cont, 25))
                entry = created
                synchronized(queue.pending) {
                    if (!queue.isOpen) {
                        job.cancel("OperationQueue is closed")
                    }

                    if (queue.active == null) {
                        queue.active = created
                        created.callback()
                    } else {
                        queue.pending.add(created)
                    }
                }
            }
            return state()
        } finally {
            val current = entry
            if (current != null) {
                var next: TimedEntry? = null
                synchronized(queue.pending) {
                    queue.pending.remove(current)
                    // Only the active holder hands over the slot; a pending entry that ends early
                    // is just removed.
                    if (queue.active == current) {
                        next = queue.pending.poll()
                        queue.active = next
                    }
                }
                // Invoked after leaving the lock, so the callback does not run while holding
                // queue.pending's monitor.
                next?.callback()
            }
        }
    }
}
