/*
 * Lets only one suspending operation run at a time and admits waiters by priority. execute
 * registers a QueuedOperation under the pending lock. The first caller becomes current and is
 * released at once; later callers wait in the priority queue. The finally block hands the turn to
 * the polled head. close clears the queue and cancels the shared SupervisorJob, which cancels
 * waiters and running blocks tied to it.
 */
package app.datetime

import java.util.PriorityQueue
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class OperationQueue {

    private val scope = SupervisorJob()
    @JvmField
    internal val pending = PriorityQueue<QueuedOperation>()
    private var current: QueuedOperation? = null
    @JvmField
    internal var open = true

    fun close() {
        synchronized(pending) {
            pending.clear()
            open = false
        }
        scope.cancel("OperationQueue closed")
    }

    suspend fun <T> execute(priority: Int, block: suspend () -> T): T {
        val me = QueuedOperation(priority, scope)
        synchronized(pending) {
            if (current == null) {
                current = me
                // Completing here lets the await below return without suspending.
                me.complete(Unit)
            } else {
                pending += me
            }
        }
        try {
            return coroutineScope {
                me.await()
                // Running under scope means close also cancels an operation that is already
                // running.
                withContext(scope) { block() }
            }
        } finally {
            val next = synchronized(pending) {
                // A waiter cancelled before its turn only leaves the queue, while the current
                // operation passes the turn on.
                if (current != me) {
                    pending -= me
                    null
                } else {
                    pending.poll().also { current = it }
                }
            }
            next?.complete(Unit)
        }
    }

}
