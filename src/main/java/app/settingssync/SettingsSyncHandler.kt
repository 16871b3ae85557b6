/*
 * Runs the first settings sync with one connected device and reports its outcome once to the
 * callback. start() records the transfer manager, arms a 30-second timeout and registers the batch
 * listener. It then either launches a sync session for two file types or completes the pairing
 * handshake without syncing. Results arrive from the listener, the launch callback or the timer,
 * and all of them end in finishSync. The atomic flags make start and finish one-shot, and lock
 * guards the timer and the rejection flag.
 */
package app.settingssync

import pairing.FirstSyncOperation
import app.filetransfer.CheckMode
import app.filetransfer.SyncOptions
import app.filetransfer.SyncSession
import app.filetransfer.TransferHelper
import app.devicesetup.pairing.SyncArguments
import app.filetransfer3.BatchProgress
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferProgress
import app.filetransfer3.OperationResult
import app.filetransfer3.SaveStatusListener
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingGfdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.schedule
import org.slf4j.LoggerFactory

/**
 * Syncs settings with the connected device and notifies the callback when the sync is finished.
 */
class SettingsSyncHandler(
    private val device: DeviceInfoDTO,
    private val syncSettings: SyncArguments?,
    private val callback: FirstSyncOperation?
) {
    /**
     * Replaced on each schedule and cancelled only while lock is held.
     */
    private var syncTimer: Timer? = null
    /**
     * Counts retries across timeouts. With maxRetries = 1, the first timeout retries and the
     * second ends the sync as failed.
     */
    private var retryCount = 0
    /**
     * Set when the launch callback sees REJECTED. The sync is not ended then, so the timer decides
     * the outcome.
     */
    var syncRejected = false

    private val fileTypes: Collection<String> = setOf("FIT_TYPE_2", "FIT_TYPE_41")
    private val maxRetries = 1
    private val timeoutMillis: Long = 30000
    /**
     * start() reassigns this to the manager current at that time, so finishSync and retrySync use
     * the manager the listener was added to.
     */
    private var transferQueue = TransferHelper.getInstance() // initially, this will be overridden
    val lock = Any()

    private val started = AtomicBoolean(false)
    private val finished = AtomicBoolean(false)

    /**
     * Ends the sync when this device's batch reaches a final outcome. A rejection and an empty batch
     * are left to the sync callback in startUserSync.
     */
    private val transferListener = object : SaveStatusListener {
        override fun onSaveResult(batchTransfer: BatchTransfer) {
            // Batches for other devices reach the same listener and are ignored.
            if (batchTransfer.device.connectionId != device.connectionId) return
            when (batchTransfer.event) {
                OperationResult.SUCCESS -> finishSync(null, true)
                OperationResult.FAILURE, OperationResult.INTERRUPTED, OperationResult.CANCELLED ->
                    finishSync(null, false)
                else -> {}
            }
        }

        override fun onSaveStatusChange(batchProgress: BatchProgress) {}
        override fun onFileTransferProgress(fileTransferProgress: FileTransferProgress) {}
        override fun onFileTransferStatusChange(fileTransfer: FileTransfer) {}
    }

    /**
     * Begins the initial sync with the connected device.
     */
    fun start() {
        val transferMgr = TransferHelper.getInstance()
        val adapter: PairingGfdiAdapter = PairingInitializer.getAdapter()
        // compareAndSet lets the body run once per instance, even under concurrent calls.
        if (started.compareAndSet(false, true)) {

            // Save the reference to the active transfer manager
            transferQueue = transferMgr

            // Start the timeout
            scheduleTimeout()

            // Register listener
            transferMgr.addListener(transferListener)

            // Queue file from device
            val fileQueue = transferMgr.createSession(device.connectionId)?.takeIf { it.isSyncEnabled() }
            // A null session, or one with sync disabled, skips the file sync.
            if (fileQueue != null) {
                startUserSync(fileQueue)
            } else {
                // Complete handshake without syncing
                adapter.handshakeComplete(device)
            }
        } else {
            LOG.warn("start() has already been called. New instance needed for an app requested retry")
        }
    }

    private fun startUserSync(fileQueue: SyncSession) {
        val options = SyncOptions(
                fileTypes,
                checkDeviceFileList = CheckMode.FORCED
        )

        fileQueue.launchSyncWithCallback(options) { batch: BatchTransfer ->
            when {
                // The batch result is marked as rejected.
                batch.event === OperationResult.REJECTED -> synchronized(lock) { syncRejected = true }
                // NO_ITEMS counts as success because there was nothing to transfer.
                batch.event === OperationResult.NO_ITEMS -> finishSync(null, true)
            }
        }
    }

    fun finishSync(syncFileType: String?, success: Boolean) {
        LOG.info("handleSyncFinished($success, $syncFileType)")
        // Only the first outcome is reported.
        if (!finished.compareAndSet(false, true)) return
        // Cancelling under lock keeps a concurrent scheduleTimeout from swapping the timer during
        // the cancel.
        synchronized(lock) { syncTimer?.cancel() }
        transferQueue.removeListener(transferListener)

        // A null callback is skipped.
        callback?.scheduleFirstSync(success)
    }

    /**
     * Returns true only when a retry was launched. It returns false once the budget is used or no
     * sync-enabled session exists, and the timer then fails the sync. For example, the first
     * timeout sees 0 < 1, sets the count to 1 and retries. The second timeout sees 1 < 1, which is
     * false.
     */
    fun retrySync(): Boolean {
        if (retryCount < maxRetries) {
            retryCount++;
            val fileQueue = transferQueue.createSession(device.connectionId)?.takeIf { it.isSyncEnabled() }
            if (fileQueue != null) {
                LOG.warn("Sync did not complete. Attempt retry: $retryCount")
                scheduleTimeout()
                startUserSync(fileQueue)
                return true
            }
        }

        return false
    }

    private fun scheduleTimeout() {
        synchronized(lock) {
            syncTimer?.cancel()
            // The previous timer is cancelled first, so at most one timeout from this handler is
            // pending.
            syncTimer = Timer().apply {
                schedule(timeoutMillis) {
                    // Runs on the timer's thread after timeoutMillis.
                    if (!retrySync()) finishSync(null, false)  // Retry failed; give up
                }
            }
        }
    }

    companion object {
        @JvmField
        val LOG = LoggerFactory.getLogger("PAIR#SettingsSyncHandler")
    }
}
