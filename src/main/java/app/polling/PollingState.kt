package app.polling

import devicesync3.DataFetchCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * A simple class to track polling:
 *
 * 1) Once per `intervalMillis`, call `stillAliveListener()` until `job.isActive` is false
 * 2) At `maxDurationMillis`, set `job` to failed result
 *
 */
class PollingState(
    private val stillAliveListener: () -> Unit,
    val intervalMillis: Long,
    private val maxDurationMillis: Long,
) {
    init {
        // A non-positive interval would never advance elapsedMillis towards the limit.
        if (this.intervalMillis <= 0 || this.maxDurationMillis <= 0) {
            throw IllegalArgumentException("Polling milliseconds must be greater than 0")
        }
    }

    val lazyScope = lazy(ActivityAction.pollingStateScope)

    val job: CompletableDeferred<Any?> = CompletableDeferred()

    private val elapsedMillis = AtomicLong(0)
    val timeoutJob = AtomicReference<Job?>(null)

    suspend fun pollLoop() {
        val interval = this.intervalMillis
        delay(interval) // Do not poll at start
        while (true) {
            when {
                // Keep alive if the job is still active
                job.isActive -> {
                    try {
                        // Listener failures are ignored so keep-alives continue.
                        stillAliveListener()
                    } catch (e: Throwable) {
                    }
                }
            }

            // We’re done if job is complete, or we’ve hit max
            if (elapsedMillis.addAndGet(interval) >= maxDurationMillis || !job.isActive) {
                // Cancel timeout and fail the job if we’ve hit max
                if (elapsedMillis.get() >= maxDurationMillis) {
                    timeoutJob.get()
                        ?.cancel(CancellationException("Max polling duration exceeded"))
                    // Has no effect if job was already completed.
                    job.completeExceptionally(TimeoutException("Max polling duration exceeded"))
                }
                break
            }
            delay(interval)
        }
    }

    /**
     * Wrap an arbitrary data-fetch coroutine.
     * If it completes, we complete `job` with its result;
     * if it throws, we fail [job].
     */
    suspend fun guard(dataSource: DataFetchCoroutine) {
        val ch = job
        try {
            val resp = dataSource()
            // Whichever of this and the timeout completes job first wins. Later completions are
            // ignored.
            ch.complete(resp)
        } catch (e: Throwable) {
            ch.completeExceptionally(e)
        }
    }
}
