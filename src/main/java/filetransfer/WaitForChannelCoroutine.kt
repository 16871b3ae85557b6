/*
 * Suspends the caller until the transfer's finished value completes, discarding the result.
 */
package filetransfer

class WaitForChannelCoroutine(private val transfer: TransferTask) {
    suspend fun run() {
        transfer.finished.await()
    }
}
