/*
 * Runs a background sync pass over transfer managers and reports success or retry to WorkManager.
 * doWork copies the input keys into the worker's fields, lets a subclass finish early through
 * prepareSyncs, and checks that TransferHelper is configured. collectSyncRequest then starts a
 * sync on each selected manager and gathers them in one SyncCoordinator. runSyncs waits for a sync
 * to start, shows a foreground notification when the input provides one, and waits for the finish
 * tracker to go idle. The fields must be set before these calls, since collectSyncRequest,
 * createSyncTask and buildNotification read them.
 */
package com.garmin.device.filetransfer.core.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.allebex.SyncCoordinator
import app.allebex.SyncEventHandler
import app.allebex.SyncFinishTracker
import app.filetransfer.SyncOptions
import app.filetransfer.TransferHelper
import app.filetransfer3.OperationResult
import app.filter.DispatchLambda
import app.rensalia.proto.DeviceInfo2
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Background worker for running sync requests.
 *
 * An input data key "key_connection_id" can be passed to specify a single connection id to
 * perform syncs on. If this key is omitted, all connection ids will be included.
 */
open class AlleBexWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    var connectionId: String? = null
    var notificationTitle: String? = null
    var notificationMessage: String? = null
    var notificationIcon: Int? = null
    var notificationChannel: String? = null
    var showProgress: Boolean = false

    var tag: String = "AlleBexWorker"

    /**
     * 2 * 60 * 1_000 = 120000 ms, exactly the minimum that runSyncs requires.
     */
    val syncStartTimeout = 2 * 60 * 1_000L

    /**
     * 15 * 1_000 = 15000 ms, exactly the minimum that createSyncTask requires.
     */
    val syncFinishTimeout = 15 * 1_000L

    /**
     * A non-null result is returned by doWork as it is, before any sync is requested.
     */
    open suspend fun prepareSyncs(): Result? = null

    /**
     * Returning null sends collectSyncRequest down the path where shouldAttemptSync decides
     * whether default SyncOptions are launched.
     */
    open fun createDeviceSyncHandler(device: DeviceInfo2): SyncOptions? {
        return SyncOptions()
    }

    /**
     * Creates the tracker that waits for the started syncs to finish.
     */
    fun createSyncTask(): SyncFinishTracker {
        // A failed require throws IllegalArgumentException, which runSyncs catches and turns into
        // a retry.
        require(syncFinishTimeout >= 15_000) { "syncFinishTimeout: $syncFinishTimeout below minimum 15000" }
        return SyncFinishTracker(connectionId, tag, DispatchLambda(this, 11), syncFinishTimeout)
    }

    val logger: Logger by lazy { LoggerFactory.getLogger("AlleBexWorker") }

    fun collectSyncRequest(): SyncCoordinator? {
        // With a connection id, an unknown manager makes this return null, which doWork reports as
        // success. Without one, every manager is copied into a list while managersLock is held.
        val syncManagers = connectionId?.let {
            val manager = TransferHelper.getInstance().getManager(it) ?: return null
            listOf(manager)
        } ?: TransferHelper.getInstance().let { helper ->
            synchronized(helper.managersLock) { helper.managers.values.toList() }
        }

        if (syncManagers.isEmpty()) {
            logger.debug("requestSyncStart skipped: no Sync 2.0 managers found")
            return null
        }

        val syncRequest =
            SyncCoordinator(syncStartTimeout = syncStartTimeout, connectionId = connectionId, tag = tag)
        val requestedConnectionIds = mutableSetOf<String>()
        for (manager in syncManagers) {
            val options = createDeviceSyncHandler(manager.device)
            val eventHandler = SyncEventHandler(syncRequest, manager)
            if (options != null) {
                manager.launchSync(options, eventHandler)
                requestedConnectionIds.add(manager.device.connectionId)
            } else {
                // With no options from the subclass, the sync is launched and recorded only if the
                // manager agrees to it.
                if (manager.shouldAttemptSync(tag, null)) {
                    manager.launchSync(SyncOptions(), eventHandler)
                    requestedConnectionIds.add(manager.device.connectionId)
                }
            }
        }

        val activeConnectionIds = requestedConnectionIds.toMutableSet()

        // Connections whose batch transfer already reports NO_ITEMS are dropped. For example,
        // requested {A, B} with B at NO_ITEMS leaves {A} active.
        for (connectionId in requestedConnectionIds) {
            if (syncRequest.batchTransfers[connectionId]?.event == OperationResult.NO_ITEMS) {
                activeConnectionIds.remove(connectionId)
            }
        }

        syncRequest.activeConnectionIds.addAll(activeConnectionIds)

        // With nothing active, the coordinator's scope is cancelled and its listener removed, and
        // doWork then returns success. Otherwise the listener is added only while the scope is
        // still active.
        if (syncRequest.activeConnectionIds.isEmpty()) {
            syncRequest.scope.cancel(null)
            syncRequest.transferService.removeListener(syncRequest)
        } else {
            if (syncRequest.scope.isActive) {
                syncRequest.transferService.addListener(syncRequest)
            }
        }

        return syncRequest
    }

    override suspend fun doWork(): Result {
        tag = (inputData.getString("key_tag") ?: tag)
        connectionId = inputData.getString("key_connection_id")
        notificationTitle  = inputData.getString("key_notification_title")
        notificationMessage = inputData.getString("key_notification_message")
        // The default of -1 marks an absent key, which leaves notificationIcon null.
        notificationIcon = inputData.getInt("key_notification_icon", -1).takeIf { it != -1 }
        notificationChannel = inputData.getString("key_notification_channel")
        showProgress  = inputData.getBoolean("key_notification_progress", false)

        prepareSyncs()?.let {
            return it
        }

        try {
            // Reading the configuration is used only as a readiness check; a thrown exception
            // means retry later.
            TransferHelper.getInstance().configuration
        } catch (e: Exception) {
            logger.warn("Unable to doWork, TransferHelper not configured: " + e.message)
            return Result.retry()
        }

        val syncRequest = try {
            collectSyncRequest()
        } catch (e: Exception) {
            logger.error("Error occurred when starting background sync", e)
            return Result.retry()
        } ?: return Result.success()

        if (syncRequest.activeConnectionIds.isEmpty()) {
            return Result.success()
        }

        return runSyncs(syncRequest)
    }

    suspend fun runSyncs(
        syncRequest: SyncCoordinator,
    ): Result {
        val syncTask = try {
            require(syncStartTimeout >= 120_000) { "syncStartTimeout: $syncStartTimeout below minimum 120000" }
            createSyncTask()
        } catch (e: Exception) {
            logger.error("Error occurred when starting background syncs", e)
            return Result.retry()
        }

        try {
            val device = try {
                // A failure here, such as the start timeout named in the log, gives a retry. The
                // tracker's listener is removed on every early exit from this block.
                syncRequest.awaitSyncStart()
            } catch (e: Exception) {
                logger.warn("No sync started within timeout. Try again later. " + e.message)
                syncTask.transferService.removeListener(syncTask)
                return Result.retry()
            }

            // A null device means no sync was started.
            if (device == null) {
                // Nothing to do, move this worker to success
                syncTask.transferService.removeListener(syncTask)
                return Result.success()
            }

            // A foreground notification is shown only when title, message, icon and channel name
            // were all supplied; otherwise the work continues without it.
            buildNotification(device, 0)?.let {
                logger.info("Run in foreground: $it")
                setForeground(ForegroundInfo(7000, it))
            }

            syncTask.waitForIdle()
        } catch (e: Exception) {
            logger.error("Error occurred when starting background syncs", e)
            syncTask.transferService.removeListener(syncTask)
            return Result.retry()
        }

        return Result.success()
    }

    /**
     * Returns null as soon as any needed input is missing. The message is a format string that
     * gets the device name, so "Syncing %s" with "Watch" gives "Syncing Watch".
     */
    fun buildNotification(device: DeviceInfo2, progress: Int): Notification? {
        val builder = NotificationCompat.Builder(applicationContext, "BACKGROUND_SYNC")
            .setContentTitle(notificationTitle ?: return null)
            .setTicker(notificationTitle ?: return null)
            .setContentText(String.format(notificationMessage ?: return null, device.deviceName))
            .setSmallIcon(notificationIcon ?: return null)
            .setOngoing(true)

        if (showProgress) {
            // Progress is shown against a fixed maximum of 100.
            builder.setProgress(100, progress, false)
        }

        // The channel id is always "BACKGROUND_SYNC", matching the builder; only its visible name
        // comes from the input.
        val notificationChannel = NotificationChannel(
            "BACKGROUND_SYNC",
            notificationChannel ?: return null,
            NotificationManager.IMPORTANCE_LOW,
        )

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.createNotificationChannel(notificationChannel)

        return builder.build()
    }
}
