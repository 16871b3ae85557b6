/*
 * Turns device-sync broadcasts into transfer events for a subclass that is also a
 * LegacySyncReceiver. The constructor gathers the action names of the chosen DeviceSyncEvent
 * values and rejects an empty set. onReceive drops intents that lack extras, an action or a usable
 * device id, then dispatches on the action string to a private handler. File and message handlers
 * forward the bundle to onUploadEvent2 or onDownloadEvent2 with a STARTED or SUCCESS state. Sync
 * handlers look the device up by the MAC address in the bundle, end the session in sessionTracker
 * where needed, and report a BatchTransfer or BatchProgress through eventNotifier.
 */
package devicesync

import app.filetransfer.ErrorCode
import app.filetransfer.TransferType
import app.filetransfer3.BatchProgress
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FailedFile
import app.filetransfer3.OperationResult
import app.filetransfer3.TransferState
import app.filetransfer5.SyncSessionTracker
import app.remoteconfig.ConstantMappers
import app.sync.audit.LegacySyncReceiver
import app.ui.helper.DiveUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.airbnb.lottie.IntEnumHelpers
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.UploadDestinationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses are expected to be LegacySyncReceiver. The handlers cast to it.
 */
abstract class AbstractSyncReceiver(
    selections: Array<DeviceSyncEvent>?
) : BroadcastReceiver() {

    private val logger = DiveUtils.getRollingFileLogger("SYNC#AbstractSyncBroadcastReceiver")

    /**
     * Filled once in init from each selection's actionNames; because it is a set, an action shared
     * by two events is stored once.
     */
    val selectedActions = HashSet<String>()

    init {
        selections?.forEach {
            selectedActions.addAll(it.actionNames)
        }

        // A null selections array and events whose actionNames are all empty both leave the set
        // empty, so construction fails with IllegalArgumentException.
        if (selectedActions.isEmpty()) {
            throw IllegalArgumentException("Cannot create sync receiver with no selected events/broadcasts")
        }
    }

    var registered = false

    /**
     * Declared final, so subclasses cannot replace the filtering and dispatch; they take part only
     * through the LegacySyncReceiver casts in the handlers.
     */
    final override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        val action = intent.action
        if (bundle == null || action == null) {
            return
        }

        // Bundle.getLong returns 0 for a missing key, so an absent or zero primary id falls back
        // to the unit id, and if that is also absent the result is 0.
        val remoteDeviceId = bundle.getLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID").let {
            if (it > 0L) {
                it
            } else {
                bundle.getLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID")
            }
        }
        // Only a negative id stops here; an id of 0 from two missing keys still reaches the
        // dispatch.
        if (remoteDeviceId < 0L) {
            return
        }

        // Actions not listed here fall through and have no effect.
        when (action) {
            "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED" -> onFileProcessingStarted(bundle)
            "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED" -> onFileProcessingFinished(bundle)
            "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED" -> onMessageProcessingStarted(bundle)
            "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED" -> onMessageProcessingFinished(bundle)
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED" -> onSyncStarted(bundle)
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS" -> onSyncProgress(
                bundle,
                bundle.getFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE")
            )
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED" -> onSyncFinished(
                bundle,
                intent.getIntExtra("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", 1)
            )
            "com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED" -> {
                val statusText = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_REQUEST_STATUS")
                // isEmpty treats both null and an empty string as empty, so a denial without
                // status text is dropped without any event.
                if (!TextUtils.isEmpty(statusText)) {
                    onSyncDenied(ConstantMappers.syncRequestStatusOf(statusText), bundle)
                }
            }
            "com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED" -> onCIQAppInstallFailed(bundle)
        }
    }

    /**
     * File processing maps to upload events: started is reported here as STARTED, and finished is
     * reported by the next handler as SUCCESS.
     */
    private fun onFileProcessingStarted(bundle: Bundle) {
        // Every handler casts this to LegacySyncReceiver, so a subclass that is not one throws
        // ClassCastException here. This cast sits outside any try, so the exception leaves
        // onReceive.
        val receiver = this as LegacySyncReceiver
        receiver.onUploadEvent2(bundle, TransferState.STARTED)
    }

    private fun onFileProcessingFinished(bundle: Bundle) {
        val receiver = this as LegacySyncReceiver
        receiver.onUploadEvent2(bundle, TransferState.SUCCESS)
    }

    /**
     * Message processing maps to download events in the same STARTED and SUCCESS pattern.
     */
    private fun onMessageProcessingStarted(bundle: Bundle) {
        val receiver = this as LegacySyncReceiver
        receiver.onDownloadEvent2(bundle, TransferState.STARTED)
    }

    private fun onMessageProcessingFinished(bundle: Bundle) {
        val receiver = this as LegacySyncReceiver
        receiver.onDownloadEvent2(bundle, TransferState.SUCCESS)
    }

    /**
     * The cast sits before the try, but everything after it is guarded. A missing MAC or an
     * unknown device returns quietly, and an exception from the lookup or the notifier is logged
     * and not rethrown.
     */
    private fun onSyncStarted(bundle: Bundle) {
        val receiver = this as LegacySyncReceiver
        try {
            val macAddress = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS")
                ?: return
            val device = receiver.deviceLookup(macAddress) ?: return
            val batch = BatchTransfer(
                device,
                LegacySyncReceiver.transferTypeFor(bundle),
                OperationResult.STARTED,
                legacy = true
            )
            receiver.eventNotifier.onSaveResult(batch)
        } catch (e: Exception) {
            LegacySyncReceiver.LOG.error("onSyncStarted", e)
        }
    }

    /**
     * The progress is read from the bundle again under the same key that onReceive used for
     * totalProgress, so both hold the same value.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onSyncProgress(bundle: Bundle, totalProgress: Float) {
        val receiver = this as LegacySyncReceiver
        try {
            val macAddress = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS")
                ?: return
            val progress = bundle.getFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE")
            val softwareUpdate = bundle.getBoolean(
                "com.garmin.android.lib.connectdevicesync.EXTRA_PROCESSING_SOFTWARE_UPDATE",
                false
            )
            val device = receiver.deviceLookup(macAddress) ?: return
            // A software-update sync is always reported as UTILITY_SILENT, whatever type the
            // bundle would otherwise give.
            val transferType = if (softwareUpdate) TransferType.UTILITY_SILENT else LegacySyncReceiver.transferTypeFor(bundle)
            // The boolean argument is true while progress is at or below 50. For example, 42.5
            // gives true and 75 gives false. Both byte counts are passed as 0, and 100 is passed
            // as the last argument.
            val batchProgress = BatchProgress(device, transferType, 0L, 0L, progress, progress <= 50.0f, 100.0f)
            receiver.eventNotifier.onSaveStatusChange(batchProgress)
        } catch (e: Exception) {
            LegacySyncReceiver.LOG.error("onSyncStarted", e)
        }
    }

    /**
     * The cast, the removal of pending bundles and transferTypeFor run outside the try, so a
     * failure there leaves onReceive. Pending upload and download bundles are failed before the
     * device lookup, even when the lookup later returns null.
     */
    private fun onSyncFinished(bundle: Bundle, overallStatus: Int) {
        val receiver = this as LegacySyncReceiver
        val macAddress = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS")
            ?: return

        // Processing still pending for this device ends as failed
        receiver.uploadBundles.remove(macAddress)?.let {
            receiver.onUploadEvent2(it, TransferState.FAILURE)
        }
        receiver.downloadBundles.remove(macAddress)?.let {
            receiver.onDownloadEvent2(it, TransferState.FAILURE)
        }

        val transferType = LegacySyncReceiver.transferTypeFor(bundle)
        try {
            val device = receiver.deviceLookup(macAddress) ?: return
            // The status comes from the overallStatus argument, where a missing key reads as 1
            // and so counts as FAILURE.
            val status = overallStatus
            // Collects at most two entries: one for a server-timeout warning and one for a special
            // response code.
            val failedFiles = ArrayList<FailedFile>()
            val warning = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_EXECUTION_WARNING")
            if (warning == "SERVER_PROCESS_TIMEOUT") {
                failedFiles.add(
                    FailedFile(null, false, CoreTransferException(ErrorCode.DESTINATION_TIMEOUT, warning, null))
                )
            }
            // The default of -1 and any value of 0 or below skip the special-response branch.
            val responseCode = bundle.getInt(
                "com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE",
                -1
            )
            val sessionTracker: SyncSessionTracker? = receiver.sessionTracker
            if (responseCode > 0) {
                // 412 means the user has not granted consent for the upload destination
                val failure = if (responseCode == 412) {
                    if (sessionTracker != null) {
                        val request = SyncSessionTracker.consentRequest()
                        // The consent callback runs asynchronously on the IO dispatcher in the
                        // tracker's own scope, so the batch below is saved without waiting for it.
                        sessionTracker.scope.launch(Dispatchers.IO) {
                            sessionTracker.onConsentNotGranted(request)
                        }
                    }
                    ErrorCode.CONSENT_NOT_GRANTED
                } else {
                    ErrorCode.DESTINATION_FAILED
                }
                failedFiles.add(
                    FailedFile(
                        null,
                        false,
                        UploadDestinationException(
                            null,
                            "Special response code $responseCode",
                            responseCode,
                            failure = failure
                        )
                    )
                )
            }
            // A status of 0 gives SUCCESS and any other value gives FAILURE. An interruption
            // failure then overrides either one to INTERRUPTED, even when the status was 0.
            var result = if (status == 0) OperationResult.SUCCESS else OperationResult.FAILURE
            val syncFailure = receiver.failureFor(bundle, macAddress)
            if (syncFailure != null) {
                val failure = syncFailure.failure
                if (failure != null && failure.isInterruption()) {
                    result = OperationResult.INTERRUPTED
                }
            }
            val batch = BatchTransfer(device, transferType, result, syncFailure, failedFiles, legacy = true)
            // The session for the device's unitId is ended before the result is saved.
            sessionTracker?.endSession(device.unitId, null)
            receiver.eventNotifier.onSaveResult(batch)
        } catch (e: Exception) {
            LegacySyncReceiver.LOG.error("onSyncFinished", e)
        }
    }

    /**
     * The status argument is not used; the mapping below parses the status text from the bundle
     * again.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onSyncDenied(status: Int, bundle: Bundle) {
        val receiver = this as LegacySyncReceiver
        try {
            val macAddress = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS")
                ?: return
            val device = receiver.deviceLookup(macAddress) ?: return
            val statusText = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_REQUEST_STATUS")
            val failure = if (statusText != null) {
                // The int picks the error code. Case 5 returns without reporting anything, and any
                // other value throws NoWhenBranchMatchedException, which the catch below logs.
                when (IntEnumHelpers.a(ConstantMappers.syncRequestStatusOf(statusText))) {
                    0 -> ErrorCode.DEVICE_NOT_CONNECTED
                    1 -> ErrorCode.DEVICE_IS_BUSY
                    2 -> ErrorCode.RESOURCE_UNAVAILABLE
                    3 -> ErrorCode.DEVICE_NOT_CONNECTED
                    4 -> ErrorCode.NETWORK_UNAVAILABLE
                    5 -> {
                        LegacySyncReceiver.LOG.warn("Ignoring app managed legacy sync for $macAddress")
                        return
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                ErrorCode.INTERNAL_ERROR
            }
            // A denial is reported as REJECTED, and its session ended, only when no sync is in
            // progress for this MAC. Otherwise it is only logged.
            if (!receiver.isSyncInProgress(macAddress)) {
                val exception = CoreTransferException(failure, statusText, null)
                val batch = BatchTransfer(
                    device,
                    LegacySyncReceiver.transferTypeFor(bundle),
                    OperationResult.REJECTED,
                    exception,
                    legacy = true
                )
                receiver.sessionTracker?.endSession(device.unitId, null)
                receiver.eventNotifier.onSaveResult(batch)
                return
            }
            LegacySyncReceiver.LOG.warn("Sync in progress. Ignore unexpected sync deny for $macAddress")
        } catch (e: Exception) {
            LegacySyncReceiver.LOG.error("onSyncDenied", e)
        }
    }

    private fun onCIQAppInstallFailed(bundle: Bundle) {
        val receiver = this as LegacySyncReceiver
        try {
            // The MAC address is checked only for presence and is not used afterwards.
            if (bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") == null) {
                return
            }
            val reasonText = bundle.getString("com.garmin.android.lib.connectdevicesync.extra.EXTRA_APP_INSTALL_FAILURE_REASON")
            // A missing reason makes the non-null assertion throw NullPointerException. The outer
            // catch logs only the message, so no listener is told.
            val reason = ConstantMappers.appInstallFailureReasonOf(reasonText!!)
            // Each listener has its own try, so one that throws is logged and the remaining
            // listeners are still called.
            for (listener in receiver.appInstallFailureListeners) {
                try {
                    listener.onAppInstallFailed(reason)
                } catch (e: Exception) {
                    LegacySyncReceiver.LOG.warn("onCIQAppInstallFailed listener failed", e)
                }
            }
        } catch (e: Exception) {
            LegacySyncReceiver.LOG.error("onCIQAppInstallFailed " + e.message)
        }
    }
}
