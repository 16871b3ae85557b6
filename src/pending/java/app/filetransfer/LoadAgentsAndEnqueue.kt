/*
 * Resolves an item through the scheduler, waits for queue population, then turns each incoming
 * file into a byte-transfer request. A file is enqueued only when the store lacks its id and the
 * scheduler reports it ready. Each enqueued id is also added to the shared string queue. The
 * shared trigger flag is raised when a nonzero retry delay exists but the current agent is
 * disconnected.
 */
package app.filetransfer

import app.allebex.RetryDelay
import app.devicesync3.resolvePriority
import app.devicesync3.selectPriority
import app.devicesync3.toTransferMetadata
import app.filetransfer2.TransferSource
import app.transfer.TransferLocation
import app.transfer.TransferRequests
import filetransfer.FileInfo
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class LoadAgentsAndEnqueue(
    private val device: CoreTransferManager,
    private val items: List<FileInfo>,
    private val scheduler: TransferSource,
    private val agents: List<TransferSource>,
    private val queue: ConcurrentLinkedQueue<String>,
    private val rateLimit: Ref.ObjectRef<RetryDelay>,
    private val currentTrigger: AtomicBoolean
) {
    suspend operator fun invoke() {
        try {
            // Resolving is capped at 30 s, and a timeout or failure is only logged, so enqueueing
            // below still runs.
            withTimeout(30000L) {
                SendDeviceItem(
                    uploadScheduler = scheduler,
                    device = device
                ).invoke()
            }
        } catch (e: Exception) {
            device.logger.error("Failed to load agent: ${e.message}")
        }
        // Suspends until queue population finishes before any item is checked or enqueued.
        device.syncRequester.awaitPopulateQueue()
        for (downloadable in items) {
            val metadata = downloadable.toTransferMetadata()
            val priority = agents.resolvePriority(metadata, device.device)
            val throttler = device.throttler
            // Only a user-initiated priority carries over from the throttler
            val originPriority = synchronized(throttler.lock) {
                throttler.currentPriority.takeIf { it == TransferType.USER_INITIATED_GENERAL }
            }
            // workerPriority is the throttler's value only when it is USER_INITIATED_GENERAL, and
            // null otherwise.
            val finalPriority = priority.selectPriority(
                workerPriority = originPriority,
                isCreation = false
            )
            // Ids already in the transfer store are skipped, so a repeated notification adds no
            // duplicate; because && short-circuits, isReady is asked only for new ids.
            if (device.transferStore.getItem(metadata.id) == null && scheduler.isReady(
                    device.device,
                    metadata
                )
            ) {
                val record = scheduler.createRecord(device.device, metadata)
                val newRequest = TransferRequests.createBytesTransfer(
                    metadata = metadata,
                    record = record,
                    priority = finalPriority,
                    origin = TransferLocation.DEVICE,
                    params = device.helper.syncParams(),
                    metrics = null,
                    initiator = priority
                )
                device.transferStore.enqueue(newRequest)
                // The id enters the shared queue only after the store enqueue, so the queue holds
                // only requested ids.
                queue.add(newRequest.metadata.id)
                device.logger.info("onNewItemsAvailable: $newRequest")
                // RetryDelay.ZERO counts as no background retry; with any other delay and a
                // disconnected agent the flag is set, and nothing here clears it.
                val supportsBackground = rateLimit.element != RetryDelay.ZERO
                if (supportsBackground && !device.helper.currentAgent().isConnected()) {
                    currentTrigger.set(true)
                }
            }
        }
    }

}
