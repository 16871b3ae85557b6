/*
 * One waiting slot in OperationQueue, which is a CompletableDeferred<Unit> that can also be
 * ordered. Each Job and Deferred member forwards to a wrapped CompletableDeferred that is a child
 * of the given parent. Completing the instance therefore releases its waiter, and cancelling the
 * parent cancels it. Ordering compares priority first, then a millisecond creation timestamp.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.datetime

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
class QueuedOperation private constructor(
    val priority: Int,
    private val job: CompletableDeferred<Unit>,
) : CompletableDeferred<Unit> by job, Comparable<QueuedOperation> {

    /**
     * Making the wrapped deferred a child of parent means that cancelling parent cancels this slot
     * too.
     */
    constructor(priority: Int, parent: Job) : this(priority, CompletableDeferred(parent))

    /**
     * Has millisecond resolution, so operations created within the same millisecond carry equal
     * timestamps.
     */
    private val timestamp = System.currentTimeMillis()

    /**
     * Using Job as the key puts this object in the Job slot when it is used as a context element.
     */
    override val key: CoroutineContext.Key<*> get() = Job
    override val isActive: Boolean get() = job.isActive
    override val isCompleted: Boolean get() = job.isCompleted
    override val isCancelled: Boolean get() = job.isCancelled
    override val children: Sequence<Job> get() = job.children

    override fun getCompletionExceptionOrNull(): Throwable? = job.getCompletionExceptionOrNull()
    override fun getCancellationException(): CancellationException = job.getCancellationException()
    override fun invokeOnCompletion(handler: CompletionHandler): DisposableHandle = job.invokeOnCompletion(handler)
    override fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: CompletionHandler,
    ): DisposableHandle = job.invokeOnCompletion(onCancelling, invokeImmediately, handler)
    override fun complete(value: Unit): Boolean = job.complete(value)
    override fun completeExceptionally(exception: Throwable): Boolean = job.completeExceptionally(exception)
    override fun start(): Boolean = job.start()
    override fun getCompleted(): Unit = job.getCompleted()
    override fun cancel(cause: CancellationException?) { job.cancel(cause) }
    override fun attachChild(child: ChildJob): ChildHandle = job.attachChild(child)
    override operator fun plus(context: CoroutineContext): CoroutineContext = job + context
    override suspend fun join(): Unit = job.join()
    override suspend fun await(): Unit = job.await()

    // Higher priority first; within the same priority, the earlier-created operation first.
    override fun compareTo(other: QueuedOperation): Int {
        return if (priority == other.priority) {
            // Equal timestamps give 1 in both directions, so ties never compare as equal.
            // Priorities 5 and 2 give -1 for 5, so 5 is polled first.
            if (timestamp < other.timestamp) -1 else 1
        } else {
            if (priority > other.priority) -1 else 1
        }
    }

    /**
     * Context operations act on the wrapped job, so as a context this object behaves like its
     * inner deferred.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, job)
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = job[key]
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = job.minusKey(key)
}
