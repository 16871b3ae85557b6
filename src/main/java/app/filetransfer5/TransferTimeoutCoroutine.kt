/*
 * Suspends until the handler's sink completes and returns that result; transferWithTimeout
 * supplies the time limit.
 */
package app.filetransfer5

import app.filetransfer3.BatchTransfer

// Coroutine for transferWithTimeout
class TransferTimeoutCoroutine(
    private val retryHandler: TransferRetryHandler
) {
    suspend fun run(): BatchTransfer {
        return retryHandler.sink.await()
    }

}
