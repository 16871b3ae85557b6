/*
 * Starts populating the transfer queue with the given options, then suspends until that job
 * completes.
 */
package app.filetransfer

internal class AwaitSyncCoroutine(
    private val syncManager: CoreTransferManager,
    private val options: SyncOptions
) {
    suspend fun run() {
        val job = syncManager.syncRequester.startPopulateQueue(options)
        job.join()
    }
}
