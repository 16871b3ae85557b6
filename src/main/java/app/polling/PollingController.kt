package app.polling

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class PollingController {
    private val providerLazy: Lazy<CoroutineScope> = lazy(ActivityAction.pollingControllerScope)

    private val mutex = Mutex()

    /**
     * Holds the one current scheduled run. It is read and replaced only under the mutex.
     */
    val cachedJob: AtomicReference<ScheduledRun?> = AtomicReference(null)

    suspend fun getDeadline(): Long? {
        mutex.lock()
        try {
            val scheduledRun = cachedJob.get() ?: return null
            // The timestamp is on the elapsedRealtime clock. A finished run counts as no deadline.
            if (scheduledRun.completion.isActive) return scheduledRun.timestamp else return null
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Schedules a block (suspending) to run after a timeout (in milliseconds).
     */
    suspend fun runWithTimeout(timeoutMillis: Long, block: suspend () -> Any?): Any? {
        mutex.lock()
        val ch: CompletableDeferred<Any?>
        try {
            val nowEpochTimestamp: Long = SystemClock.elapsedRealtime()
            val newTimestamp: Long = nowEpochTimestamp + timeoutMillis

            val existingScheduledRun: ScheduledRun? = cachedJob.get()
            // A pending run due no later than this one is joined, and this block never runs.
            // Example: now 1000, timeout 500 gives 1500; a run due at 1400 is joined, one due at
            // 1600 is replaced.
            if (existingScheduledRun != null && existingScheduledRun.timestamp <= newTimestamp && existingScheduledRun.completion.isActive) {
                ch = existingScheduledRun.completion as CompletableDeferred<Any?>
            } else {
                existingScheduledRun?.scheduledTask?.cancel()

                // Reusing the old completion passes this block's result to callers already
                // awaiting the replaced run.
                ch = existingScheduledRun?.completion?.takeIf { it.isActive } as CompletableDeferred<Any?>? ?: CompletableDeferred()
                val scope: CoroutineScope = providerLazy.value

                // Launch a coroutine that waits for the timeout and then executes the block
                val scheduledTask: Job = scope.launch(Dispatchers.IO) {
                    delay(timeoutMillis)
                    try {
                        ch.complete(block())
                    } catch (e: Throwable) {
                        ch.completeExceptionally(e)
                    }
                }

                cachedJob.set(ScheduledRun(newTimestamp, scheduledTask, ch))
            }
        } finally {
            // Released before awaiting so other callers can join or reschedule meanwhile.
            mutex.unlock()
        }
        return ch.await()
    }

    /**
     * Helper that implements the logic **once per poll tick**:
     *
     * 1. If an existing scheduled action is due **before** the caller’s [targetTimestamp], return the milliseconds left until it.
     * 2. Otherwise sleep for [delayMillis].
     * 3. After waking: re-check whether a *new* scheduled action is due before [targetTimestamp]. If so, return the milliseconds left until it.
     * 4. Otherwise execute the caller block and return null.
     */
    suspend fun pollDelay(
        block: suspend () -> Unit,
        targetTimestamp: Long?,
        delayMillis: Long
    ): Long? {
        var timerMillis = getDeadline()
        if (timerMillis != null && (targetTimestamp == null || timerMillis < targetTimestamp)) {
            // Can be negative when the deadline has passed but the block is still running.
            val currentTimestamp = timerMillis - SystemClock.elapsedRealtime()
            return currentTimestamp
        }

        if (delayMillis > 0) {
            delay(delayMillis)
        }
        // A run may have been scheduled during the sleep.
        timerMillis = getDeadline()
        if (timerMillis != null && (targetTimestamp == null || timerMillis < targetTimestamp)) {
            val currentNonce = timerMillis - SystemClock.elapsedRealtime()
            return currentNonce
        }

        block()
        return null
    }
}
