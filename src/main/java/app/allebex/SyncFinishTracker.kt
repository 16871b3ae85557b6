/*
 * Waits until the device syncs reported by the transfer service have gone quiet. On construction
 * it registers itself as a listener. onSaveResult records 0 for a connection id while its sync is
 * startable, and the elapsed-realtime end time once the result is reportable. waitForIdle polls
 * those times and then unregisters. A shared companion reference lets one connection claim the
 * progress slot at a time, and its updates are forwarded to conditionMet.
 */
package app.allebex

import android.os.SystemClock
import app.filetransfer.TransferHelper
import app.filetransfer3.BatchProgress
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferProgress
import app.filetransfer3.SaveStatusListener
import app.filter.DispatchLambda

import devicesync3.TransferUtil
import kotlinx.coroutines.delay
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class SyncFinishTracker(
    val activeDeviceId: String?,
    tag: String,
    val conditionMet: DispatchLambda?,
    val waitingTime: Long
) : SaveStatusListener {

    val transferService = TransferHelper.getInstance()
    val afterMs = app.polling.SystemClock

    val LOG: Logger = LoggerFactory.getLogger("CFT#${tag}Finish" +
            if (activeDeviceId != null) "@$activeDeviceId" else "")
    val lastSyncs = ConcurrentHashMap<String, Long>()


    override fun onSaveStatusChange(syncStatus: BatchProgress) {
        val activeId = ACTIVE_CONNECTION_ID.get()
        if (activeId != syncStatus.device.connectionId) {
            // Only go on when no device is active and this one claims the slot
            if (activeId != null || !ACTIVE_CONNECTION_ID.compareAndSet(null, syncStatus.device.connectionId)) {
                return
            }
        }
        conditionMet?.invoke(syncStatus)
    }


    override fun onSaveResult(returnStatus: BatchTransfer) {
        if (!returnStatus.legacy) {
            // A null activeDeviceId tracks every connection; otherwise only results for that id
            // are recorded.
            if (activeDeviceId == null || activeDeviceId == returnStatus.device.connectionId) {
                LOG.debug("Sync event: $returnStatus")

                if(returnStatus.event.isReportable) {
                    lastSyncs[returnStatus.device.connectionId] = SystemClock.elapsedRealtime()
                    // Releases the slot only if this connection held it; syncs of other
                    // connections ending leave it untouched.
                    ACTIVE_CONNECTION_ID.compareAndSet(returnStatus.device.connectionId, null)
                }
                else if (TransferUtil.isStartable(returnStatus, transferService)) {
                    // Zero marks a sync in progress, which keeps waitForIdle waiting however much
                    // time passes.
                    lastSyncs[returnStatus.device.connectionId] = 0L
                    ACTIVE_CONNECTION_ID.compareAndSet(null, returnStatus.device.connectionId)
                }
            }
        }
    }

    override fun onFileTransferProgress(syncStatus: FileTransferProgress) {}
    override fun onFileTransferStatusChange(syncStatus: FileTransfer) {}
    init {
        // The listener is active from construction, and only waitForIdle's finally block removes
        // it.
        transferService.addListener(this)
    }


    suspend fun waitForIdle() {
        try {
            while (true ) {
                val now = SystemClock.elapsedRealtime()
                val syncTimes = lastSyncs.values.toList()
                // Keep waiting while a sync is running (0) or ended less than waitingTime ago
                if (syncTimes.isEmpty() || syncTimes.any { it == 0L || it + waitingTime >= now }) {
                    // With waitingTime 5000 and a sync ended at 10000, a check at 14000 waits
                    // again, while one at 15001 clears the map and finishes.
                    delay(waitingTime)
                } else {
                    LOG.debug("No new syncs started within ${waitingTime} ms")
                    lastSyncs.clear()
                    break
                }
                // If no connection has recorded a sync by the end of a delay, the wait ends with a
                // warning instead of polling on.
                if (lastSyncs.isEmpty()) {
                    LOG.warn("No active syncs")
                    break
                }
            }
        } catch (e: Exception) {
            // Errors and cancellation end the wait quietly
        } finally {
            transferService.removeListener(this)
        }
    }

    companion object {
        /**
         * Lives in the companion, so all tracker instances share the same claimed connection id.
         */
        val ACTIVE_CONNECTION_ID = AtomicReference<String?>(null)
    }
}
