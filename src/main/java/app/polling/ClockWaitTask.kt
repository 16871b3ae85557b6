/*
 * Suspends on the watchdog's job, returning its value or rethrowing its failure.
 */
package app.polling

internal class ClockWaitTask(private val watchdog: Watchdog) {

    suspend fun run(): Any? {
        return watchdog.job.await()
    }
}
