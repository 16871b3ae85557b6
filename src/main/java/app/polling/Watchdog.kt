/*
 * Completes a shared deferred with a value or an error, or with a TimeoutException once
 * timeoutMillis pass without a reset. awaitTimeout waits on the job for at most the time left
 * since the last tick, then checks again, so each reset() pushes the deadline back. Once cancelled
 * is set, the loop stops timing and just awaits the job.
 */
package app.polling

import android.os.SystemClock
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class Watchdog(private val timeoutMillis: Long, private val clock: Clock) {

    private val lastTickMillis = AtomicLong(SystemClock.elapsedRealtime())
    val cancelled = AtomicBoolean(false)
    val job = CompletableDeferred<Any?>()

    fun reset() {
        lastTickMillis.set(SystemClock.elapsedRealtime())
    }

    suspend fun awaitTimeout(): Any? {
        while (job.isActive) {
            if (cancelled.get()) {
                return job.await()
            }
            val elapsed =
                SystemClock.elapsedRealtime() - lastTickMillis.get()
            // Example: with a timeout of 1000 and a last tick 300 ms ago, it waits up to 700 ms;
            // if there is no reset, a later pass sees elapsed above 1000 and fails the job.
            if (elapsed > timeoutMillis) {
                job.completeExceptionally(TimeoutException())
                break
            }
            try {
                // Waits for the result until the deadline, then re-checks the last tick.
                val result = withTimeoutOrNull(timeoutMillis - elapsed) { job.await() }
                // A null means either the wait timed out or the job finished with null; the loop
                // condition tells these apart.
                if (result != null) break
            } catch (e: CancellationException) {
                if (cancelled.get()) {
                    return job.await()
                }
                job.completeExceptionally(e)
            }
        }
        return job.await()
    }


    fun fail(error: Exception) {
        job.completeExceptionally(error)
    }

    fun complete(value: Any?) {
        job.complete(value)
    }
}
