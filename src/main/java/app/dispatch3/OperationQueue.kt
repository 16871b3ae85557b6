package app.dispatch3

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import java.util.concurrent.CancellationException

/**
 * Runs suspend operations one at a time, in the order they were handed in. At most [maxJobs]
 * operations may wait behind the running one; a further one fails at once. Once [running] is
 * false (the owner closed the queue) new operations fail too.
 */
class OperationQueue<T>(private val maxJobs: Int) {

    /** One operation: the job of its caller, and the signal that its turn has come. */
    class Entry(val job: Job, val turn: CompletableDeferred<Unit> = CompletableDeferred())

    /** The waiting operations, oldest first; the owner locks on it to clear it. */
    val queue: ArrayDeque<Entry> = ArrayDeque()

    @Volatile
    var running: Boolean = true

    /** The operation that holds the turn, or null while the queue is idle. */
    @Volatile
    var current: Entry? = null

    suspend fun execute(block: suspend () -> T): T {
        val entry = Entry(coroutineContext[Job] ?: NonCancellable)
        synchronized(queue) {
            if (!running) throw CancellationException("OperationQueue closed")
            if (current == null) {
                current = entry
                entry.turn.complete(Unit)
            } else {
                if (queue.size >= maxJobs) throw IllegalStateException("OperationQueue is full ($maxJobs waiting)")
                queue.addLast(entry)
            }
        }
        try {
            entry.turn.await()
            return block()
        } finally {
            val next = synchronized(queue) {
                if (current === entry) {
                    queue.removeFirstOrNull().also { current = it }
                } else {
                    queue.remove(entry)
                    null
                }
            }
            next?.turn?.complete(Unit)
        }
    }
}
