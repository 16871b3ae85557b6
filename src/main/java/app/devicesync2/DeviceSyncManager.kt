package app.devicesync2

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapters.AppHelpers
import app.device.GdiClient
import app.devices4.PairedDeviceManager
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.errors.findErrorCode
import app.feedback.FeedbackProcessor
import app.filetransfer.ErrorCode
import app.filetransfer3.BatchProgress
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferProgress
import app.filetransfer3.OperationResult
import app.filetransfer3.SaveStatusListener
import app.filetransfer3.TransferState
import app.diagnostic.support.ScreenCallback
import app.diagnostic.support.SwitchedCallback
import java.io.Serializable
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A singleton object that manages the state and lifecycle of device data transfer operations (sync).
 *
 * It broadcasts sync progress and results to the rest of the app using `LocalBroadcastManager` and
 * maintains an internal state flow for each device.
 */
object DeviceSyncManager : SaveStatusListener {
    /**
     * SupervisorJob keeps one failing launched task from cancelling the scope and the other tasks.
     */
    val scope: CoroutineScope = CoroutineScopeFactory.create(SupervisorJob())

    /**
     * cacheLock guards stateFlows; jobsLock guards jobs, pendingJobs and consentFlows. The maps are
     * plain LinkedHashMaps and need the lock for concurrent access.
     */
    private val cacheLock: ReentrantLock = ReentrantLock()
    /**
     * Keyed by the device's connectionId in the listener callbacks, while broadcasts carry unitId.
     */
    private val stateFlows: LinkedHashMap<String, MutableStateFlow<SyncProgress?>> = LinkedHashMap()
    private val pendingJobs: LinkedHashMap<String, Job> = LinkedHashMap()
    private val jobsLock: ReentrantLock = ReentrantLock()
    private val jobs: LinkedHashMap<String, Job> = LinkedHashMap()
    /**
     * Set to true by startSync and reset by DeviceSyncJob about 500 ms later.
     */
    val consentFlows: LinkedHashMap<String, MutableStateFlow<Boolean>> = LinkedHashMap()

    /** The screens registered for sync callbacks; they add and remove themselves. */
    val listeners: java.util.concurrent.CopyOnWriteArraySet<devicesync.DeviceSyncListener> =
        java.util.concurrent.CopyOnWriteArraySet()

    /**
     * Returns the current [BatchProgress] of a sync for a given device, or `null` if not available.
     */
    fun getSyncState(macAddress: String): BatchProgress? {
        val state =
            cacheLock.withLock {
                stateFlows[macAddress]?.value
            }

        return state?.progress
    }

    /**
     * Combines the progress of a given sync with an information about whether a sync was initiated recently.
     *
     * @param macAddress The unique ID of the device.
     *
     * @return A [StateFlow] that combines the file transfer status of a given sync with an information about whether a sync was initiated recently.
     */
    @Suppress("UNCHECKED_CAST")
    fun combineSyncStates(
        scope: CoroutineScope,
        macAddress: String,
    ): StateFlow<SyncStatus> {
        val progressFlow =
            cacheLock.withLock {
                // Entries are never removed, so the flow handed out here is the same one
                // updateState later writes to.
                stateFlows.getOrPut(macAddress) { MutableStateFlow(null) }
            }

        val consentFlow =
            jobsLock.withLock {
                consentFlows.getOrPut(macAddress) { MutableStateFlow(false) }
            }

        // Built from current values so the returned StateFlow holds real data before combine first
        // emits.
        val initial =
            SyncStatus(
                progress = progressFlow.value,
                recentlyStarted = consentFlow.value,
            )

        // Eagerly starts collecting at once, and the collection lasts until the caller's scope is
        // cancelled; the cast is needed because SyncCombineFunction returns Any?.
        return combine(progressFlow, consentFlow, SyncCombineFunction(0))
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = initial,
            ) as StateFlow<SyncStatus>
    }

    /**
     * Checks if a software update transfer is currently in progress for a specific device.
     *
     * A sync is considered to be in progress if its `softwareStatus` is [TransferState.STARTED].
     *
     * @param macAddress The unique identifier (MAC address) of the device to check.
     *
     * @return `true` if a sync operation is currently active for the specified device, `false` otherwise.
     */
    fun isSyncing(macAddress: String): Boolean {
        val softwareStatus =
            cacheLock.withLock {
                stateFlows[macAddress]?.value
            }

        // No state yet counts as not syncing.
        return softwareStatus != null && softwareStatus.softwareStatus === TransferState.STARTED
    }

    /**
     * Extracts a sync result (of an [OperationResult] type) from an [Intent] sent with a sync complete broadcast.
     *
     * @param intent The [Intent] containing the sync result.
     */
    fun extractSyncResult(intent: Intent): OperationResult? {
        val serializableExtra: Serializable? = intent.getSerializableExtra("EXTRA_SYNC_RESULT")
        // A missing extra or one of another type both give null.
        return if (serializableExtra is OperationResult) {
            serializableExtra
        } else {
            null
        }
    }

    /**
     * Registers a {@link BroadcastReceiver} for sync-related events.
     *
     * @param receiver the broadcast receiver.
     */
    fun registerReceiver3(receiver: BroadcastReceiver) {
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_SYNC_STARTED")
        intentFilter.addAction("ACTION_SYNC_PROGRESS_CHANGED")
        intentFilter.addAction("ACTION_SYNC_COMPLETE")
        intentFilter.addAction("ACTION_SYNC_DENIED")
        // Local broadcasts reach only receivers in this app process.
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).registerReceiver(receiver, intentFilter)
    }

    /**
     * Starts a sync operation for a specific device. If a job is already running for the device, this request is ignored.
     *
     * @param macAddress The device MAC address to sync file(s) to.
     */
    fun startSync(macAddress: String) {
        // Check and launch happen under one lock, so two concurrent calls cannot start two jobs
        // for the same device.
        jobsLock.withLock {
            // A finished or cancelled job is not active, so a new sync may replace it.
            if (jobs[macAddress]?.isActive == true) {
                return
            }

            // Set before launching so collectors see syncInitiatedRecently as true while the
            // request starts.
            consentFlows
                .getOrPut(macAddress) { MutableStateFlow(false) }
                .value = true

            jobs[macAddress] = scope.launch(Dispatchers.Default, block = DeviceSyncJob(macAddress))
        }
    }

    /**
     * Starts a sync for every paired device, as [startSync] with its MAC address does.
     */
    suspend fun startSync() {
        for (device in PairedDeviceManager.getPairedDevices()) {
            startSync(device.macAddress)
        }
    }

    /**
     * Restarts the known device connections, as after Bluetooth permissions are granted, then
     * reconciles the stored devices with [PairedDeviceManager.reconcileDevices].
     */
    suspend fun reconnect(notifyUi: Boolean, forceRefresh: Boolean) {
        GdiClient.getInstance().connectionManager.restart()
        PairedDeviceManager.reconcileDevices(notifyUi, forceRefresh)
    }

    /**
     * Unregisters a previously registered {@link BroadcastReceiver}.
     *
     * @param receiver the broadcast receiver.
     */
    fun unregisterReceiver3(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).unregisterReceiver(receiver)
    }

    /**
     * Updates the sync state for a given device.
     *
     * It cancels any pending delayed status clear operation, then, under the lock, retrieves the current [SyncProgress],
     * applies the [transform] function, and updates the [StateFlow].
     *
     * @param unitId The unique ID of the device.
     * @param transform A function to apply to the current state.
     */
    fun updateState(
        unitId: String,
        transform: (SyncProgress) -> Any?,
    ) {
        // Cancels a delayed update from DelayedStatusClear so it cannot overwrite this newer state
        // a second later.
        jobsLock.withLock { pendingJobs[unitId]?.cancel(null) }

        cacheLock.withLock {
            val stateFlow =
                stateFlows.getOrPut(unitId) {
                    MutableStateFlow(null)
                }

            // A missing state starts from an all-null SyncProgress, so transform never receives
            // null; transform runs while cacheLock is held.
            stateFlow.value = transform(stateFlow.value ?: SyncProgress(null, null, null)) as SyncProgress?
        }
    }

    /**
     * Handles the progress of a batch save operation.
     *
     * It updates the sync state for the device and sends a `ACTION_SYNC_PROGRESS_CHANGED` broadcast with the current completion percentage.
     *
     * @param progress The progress of the batch transfer
     */
    override fun onSaveStatusChange(progress: BatchProgress) {
        val device = progress.device
        val unitId = device.unitId
        val percent = progress.percent
        AppLogger.debug("DeviceSyncListener", "Sync progress for unitId $unitId: $percent")
        // The connectionId keys the state map; unitId is used only for logging and broadcasts.
        val unitId2 = device.connectionId

        updateState(unitId2, ScreenCallback(progress, 10))

        val intent = Intent("ACTION_SYNC_PROGRESS_CHANGED")

        intent.putExtra("EXTRA_SYNC_UNIT_ID", unitId)
        intent.putExtra("EXTRA_SYNC_PERCENT_COMPLETED", percent)
        // Read after updateState so the flag reflects the progress just applied.
        intent.putExtra("EXTRA_IS_SOFTWARE_UPDATE", isSyncing(unitId2))

        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).sendBroadcast(intent)
    }

    /** A no-op implementation as this manager only tracks batch saves for the global sync UI. */
    override fun onFileTransferProgress(progress: FileTransferProgress) {}

    /**
     * Handles the status change of a file transfer. It updates the sync state for software updates.
     *
     * @param transfer The file transfer object.
     */
    override fun onFileTransferStatusChange(transfer: FileTransfer) {
        // Only software-update transfers change the sync state; other transfers are ignored.
        if (transfer.metadata.dataType == "software-update") {
            updateState(transfer.device.connectionId, ScreenCallback(transfer, 11))
        }
    }

    /**
     * Handles the start and the final result of a batch save operation.
     *
     * On start it sends the `ACTION_SYNC_STARTED` broadcast. On a final result it updates the sync state, sends the
     * `ACTION_SYNC_COMPLETE` broadcast with the result, and refreshes the consent cache on a consent failure.
     *
     * @param batch The batch transfer object containing the result.
     */
    override fun onSaveResult(batch: BatchTransfer) {
        val device = batch.device
        val unitId = device.unitId
        val connectionId = device.connectionId
        val result = batch.event
        when (result) {
            OperationResult.STARTED -> {
                AppLogger.debug("DeviceSyncListener", "Sync started for unitId $unitId")
                updateState(connectionId, SwitchedCallback(19))
                val intent = Intent("ACTION_SYNC_STARTED")
                intent.putExtra("EXTRA_SYNC_UNIT_ID", unitId)
                LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).sendBroadcast(intent)
            }

            // Progress arrives through onSaveStatusChange, so nothing is done here.
            OperationResult.PROGRESS -> {}

            OperationResult.FAILURE,
            OperationResult.INTERRUPTED,
            OperationResult.SUCCESS,
            OperationResult.CANCELLED,
            OperationResult.REJECTED,
            OperationResult.NO_ITEMS, ->
                {
                    // Read before the updates below change the state, so the broadcast reports the
                    // state as it was when the batch finished.
                    val softwareStatus =
                        cacheLock.withLock {
                            stateFlows[connectionId]?.value?.softwareStatus != null
                        }

                    AppLogger.debug("DeviceSyncListener", "Sync finished for unitId $unitId with result: ${result.name}")

                    // SUCCESS, CANCELLED, REJECTED and NO_ITEMS take this branch; FAILURE and
                    // INTERRUPTED take the else branch.
                    if (result != OperationResult.FAILURE && result != OperationResult.INTERRUPTED) {
                        if (
                            (
                                cacheLock.withLock {
                                    // A missing state or percent counts as 0. For example, 87.5 is
                                    // below 100, so the update below runs; at 100 it is skipped.
                                    stateFlows[connectionId]?.value?.percent ?: 0f
                                }
                            ) < 100f
                        ) {
                            updateState(connectionId, SwitchedCallback(21))
                        }

                        // Stored so that the next updateState for this device cancels it during
                        // its one-second delay.
                        jobsLock.withLock { pendingJobs[connectionId] = scope.launch(block = DelayedStatusClear(connectionId)) }
                    } else {
                        FeedbackProcessor().resetPositiveEventCount()
                        updateState(connectionId, SwitchedCallback(20))
                    }

                    val failedFiles = batch.failedFiles

                    val hasConsentFailure =
                        failedFiles.any {
                            val result = it.result

                            // Both checks must hold: the failure code must be CONSENT_NOT_GRANTED
                            // and the extracted error code must be 412.
                            result.failure == ErrorCode.CONSENT_NOT_GRANTED && findErrorCode(result) == 412
                        }

                    if (hasConsentFailure) {
                        AppLogger.debug(
                            "DeviceSyncListener",
                            "Sync failed with a consent revoked error. Refreshing sync enabled cache.",
                        )

                        // Not awaited, so the completion broadcast below is sent without waiting
                        // for the refresh.
                        scope.launch(block = ConsentCacheRefresh())
                    }

                    val intent = Intent("ACTION_SYNC_COMPLETE")
                    intent.putExtra("EXTRA_SYNC_UNIT_ID", unitId)
                    // The enum is sent as a Serializable extra, and extractSyncResult reads it
                    // back.
                    intent.putExtra("EXTRA_SYNC_RESULT", result)
                    intent.putExtra("EXTRA_IS_SOFTWARE_UPDATE", softwareStatus)
                    LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).sendBroadcast(intent)
                }
        }
    }
}
