/*
 * Suspends until an optional running job finishes or is cancelled. Then, if a transfer type was
 * requested and the pending job's type is not in the set derived for that type, it completes the
 * current batch.
 */
package app.filetransfer

import app.transfer3.ActiveTransfer2
import devicesync3.TransferUtil

internal class AwaitJobCoroutine(
    private val job: ActiveTransfer2?,
    private val transferType: TransferType?,
    private val syncManager: CoreTransferManager,
    private val pendingJob: ActiveTransfer2
) {
    suspend fun run() {
        // Wait for the running job to finish or be cancelled
        job?.let { job ->
            syncManager.logger.debug("await finish/cancel isComplete=${job.isJobFinished} for ${job.fileId}")
            job.awaitJob()
        }

        if (transferType != null) {
            val circuit = syncManager.throttler
            val wanted = with(TransferUtil) { syncManager.findTypeSet(transferType) }

            if (!wanted.contains(pendingJob.item.transferType)) {
                val resetType = circuit.currentType

                // Passes the throttler's current type when it has one, otherwise the requested
                // type.
                syncManager.completeBatch(resetType ?: transferType)
            }
        }
    }
}
