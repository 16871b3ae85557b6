/*
 * Suspends until the given worker job completes.
 */
package app.filetransfer2

import kotlinx.coroutines.Job

class ServiceWaitCoroutine(
    private val worker: Job
) {
    suspend fun run() {
        worker.join()
    }
}
