/*
 * After a delay, runs the block, settles the holder's deferred with its result or error, then
 * clears the controller's cached job.
 */
package app.polling

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

internal class TimedBlock(
    private val delayMillis: Long,
    private val runner: PollingController,
    private val holder: Ref.ObjectRef<CompletableDeferred<Any?>>,
    private val block: suspend () -> Any?,
) {

    suspend fun run() {
        delay(delayMillis)
        // The deferred is read after the delay, so one swapped into holder during the wait is the
        // one completed.
        val continuation = holder.element
        try {
            val result: Any? = block()
            continuation.complete(result)
        } catch (ex: Throwable) {
            continuation.completeExceptionally(ex)
        }
        runner.cachedJob.set(null)
    }
}
