/*
 * Uploads a list of pending files from one device in a background coroutine and broadcasts
 * started, progress and finished events tagged with that device's unit id, MAC address, full name
 * and progress visibility. Construction registers a connection listener with DeviceManager. A
 * disconnect of the same MAC calls finish. finish, guarded by stateLock, cancels the coroutine
 * scope, removes the listener and sets state to Finished, and only its first call has any effect.
 * uploadPending transfers the files in order on the IO dispatcher, reports cumulative progress by
 * size, then sends the overall result and finishes. onError takes the failure path directly.
 */
package com.garmin.android.apps.dive.devices.offline

import android.os.Bundle
import com.garmin.android.apps.dive.DiveApp
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.fit.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.mobile.core.app.common.sync.offline.TransferFileTask
import app.dive.util3.AppLogger as Logger
import lib.mobile.core.device.DeviceManager
import lib.mobile.core.device.SyncStatus
import lib.mobile.core.device.broadcast.BroadcastUtil
import lib.mobile.core.device.connection.DeviceConnectedDetails
import lib.mobile.core.device.connection.DeviceConnectionListener
import lib.mobile.core.device.connection.DeviceDisconnectedDetails
import lib.mobile.core.sync.proxy.ProgressVisibility
import lib.mobile.core.sync.proxy.SyncProxy
import lib.mobile.core.sync.proxy.SyncSettings
import org.joda.time.DateTime

class OfflineSyncUpload(private val syncProxy: SyncProxy,
                        private val deviceProfile: DeviceProfile,
                        private val visibility: ProgressVisibility) {
    /**
     * The shown code moves state only from Created to Finished, inside finish. Other code reads it
     * through isFinished.
     */
    enum class State {
        Created,
        Started,
        Finished
    }

    /**
     * This object owns the scope. After finish cancels it, a later uploadPending launch is
     * cancelled before its body runs.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob())

    private val connectionListener = object: DeviceConnectionListener {
        override fun onDeviceConnected(details: DeviceConnectedDetails) {}

        override fun onDeviceDisconnected(details: DeviceDisconnectedDetails) {
            // A single DeviceManager listener sees every device, so events for other MAC addresses
            // are ignored.
            if (macAddress != details.device.macAddress) {
                // Don't care about other devices
                return
            }
            // Cancels the upload coroutine, which stops at its next cancellation check. No
            // finished broadcast is sent from uploadPending on this path.
            finish()
            Logger.warn("OfflineSyncUpload",
                 "Disconnect during offline sync. Aborting.")
        }
    }

    /**
     * fileSize drives the progress percentage. The other fields are handed to TransferFileTask
     * with the rest of the record.
     */
    data class PendingFile(val fileId: String,
                           val fileSize: Long,
                           val fileDataType: Byte,
                           val fileDataSubType: Byte)
    /**
     * Property initializers run in order, so macAddress is set before the init block registers the
     * listener that compares against it.
     */
    private val macAddress = deviceProfile.macAddress
    private val stateLock = ReentrantLock()
    private var state = State.Created
    private var lastSyncTime: DateTime? = null

    init {
        // The listener stays registered until finish removes it, so every upload must reach
        // finish.
        DeviceManager.getInstance(DiveApp.appContext()).connectionMonitor.connectionListeners.add(connectionListener)
    }

    companion object {
        val ACTIVITY_FILE_TYPE = byteArrayOf(File.ACTIVITY.value.toByte())
        /**
         * Temporary directory under the app's cache directory, named TempFitFiles.
         */
        val TEMP_FIT_DIR = "${DiveApp.appContext().cacheDir}${java.io.File.separator}TempFitFiles"
    }

    /**
     * Whether this upload source is finished with its processing.
     */
    fun isFinished(): Boolean {
        stateLock.withLock {
            return state == State.Finished
        }
    }

    internal fun sendSyncProgress(transferredSize: Long, totalSize: Long) {
        val extras = Bundle().apply {
            putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID",
                    deviceProfile.unitId)
            putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
                      macAddress)
            putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME",
                      deviceProfile.deviceFullName)
            putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY",
                      visibility.name)
            putFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE",
                     (transferredSize.toDouble() / totalSize * 100.0).toFloat())
        }
        // The same action and extras go out either as a global broadcast or as a local one, chosen
        // by SyncSettings at send time.
        if (SyncSettings.getInstance().isGlobalBroadcastEnabled()) {
            BroadcastUtil.sendBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS",
                                        extras, "OfflineSyncUpload",
                                        DiveApp.appContext())
        } else {
            BroadcastUtil.sendLocalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS",
                                             extras,
                                             "OfflineSyncUpload",
                                             DiveApp.appContext())
        }
    }

    internal fun sendSyncFinished(isSuccess: Boolean) {
        val status = if (isSuccess) {
            SyncStatus.FINISHED_WITH_SUCCESS
        } else {
            SyncStatus.FINISHED_WITH_FAILURE
        }
        // The overall status extra is 0 for success and 1 for failure.
        val totalStatus = if (isSuccess) 0 else 1

        // The sync status is stored through syncProxy before the broadcast goes out.
        syncProxy.setSyncStatus(macAddress, status)

        val extras = Bundle().apply {
            putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", deviceProfile.unitId)
            putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress)
            putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", deviceProfile.deviceFullName)
            putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", visibility.name)
            putInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", totalStatus)
        }
        if (SyncSettings.getInstance().isGlobalBroadcastEnabled()) {
            BroadcastUtil.sendBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED",
                                        extras, "OfflineSyncUpload",
                                        DiveApp.appContext())
        } else {
            BroadcastUtil.sendLocalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED",
                                             extras,
                                             "OfflineSyncUpload",
                                             DiveApp.appContext())
        }
    }

    internal fun sendSyncStarted() {
        // The started event carries only the device identity and visibility, with no progress or
        // status.
        val extras = Bundle().apply {
            putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID",
                    deviceProfile.unitId)
            putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
                      macAddress)
            putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME",
                      deviceProfile.deviceFullName)
            putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY",
                      visibility.name)
        }
        if (SyncSettings.getInstance().isGlobalBroadcastEnabled()) {
            BroadcastUtil.sendBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", extras,
                                        "OfflineSyncUpload",
                                        DiveApp.appContext())
        } else {
            BroadcastUtil.sendLocalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", extras,
                                             "OfflineSyncUpload",
                                             DiveApp.appContext())
        }
    }

    /**
     * Transfers the listed files one after another in this upload's scope, reporting progress by
     * size (capped at the total), then the overall result, and finishes.
     */
    internal fun uploadPending(pendingFiles: List<PendingFile>) {
        coroutineScope.launch {
            lastSyncTime = DateTime.now()
            // Sizes are summed once up front, so each progress event is cumulative against a fixed
            // total.
            val totalSize = pendingFiles.sumOf { it.fileSize }
            var transferredSize = 0L
            var allSucceeded = true
            for (pendingFile in pendingFiles) {
                ensureActive()
                // Any false from the callback marks the whole run as failed, but the loop still
                // tries the remaining files.
                transferFile(pendingFile) { success -> if (!success) allSucceeded = false }
                lastSyncTime = DateTime.now()
                // Example: files of 500 and 700 give progress at 500/1200 and then 1200/1200.
                // coerceAtMost keeps the value from passing the total.
                transferredSize = (transferredSize + pendingFile.fileSize).coerceAtMost(totalSize)
                sendSyncProgress(transferredSize, totalSize)
            }
            // Reached only if the loop was not cancelled. A disconnect skips both calls because
            // finish already ran.
            sendSyncFinished(allSucceeded)
            finish()
        }
    }

    /**
     * Ends the upload as failed, e.g. when the device's file list could not be read.
     */
    internal fun onError(e: Exception) {
        // Reports failure with the same finished broadcast that uploadPending uses, so listeners
        // see one kind of end event.
        Logger.error("OfflineSyncUpload", "Offline sync failed: " + e.message)
        sendSyncFinished(false)
        finish()
    }

    internal suspend fun transferFile(pendingFile: PendingFile, completionBlock: (Boolean) -> Unit) {
        // TransferFileTask is passed as the block and runs on the IO dispatcher. This call
        // suspends until it returns, which keeps transfers strictly sequential.
        withContext(Dispatchers.IO, TransferFileTask(pendingFile, this@OfflineSyncUpload, completionBlock))
    }

    internal fun finish() {
        stateLock.withLock {
            // The check under the lock makes concurrent or repeated calls from the listener, the
            // upload coroutine and onError return without effect.
            if (state == State.Finished) {
                return
            }

            coroutineScope.cancel()
            DeviceManager.getInstance(DiveApp.appContext()).connectionMonitor.connectionListeners.remove(connectionListener)
            state = State.Finished
        }
    }
}
