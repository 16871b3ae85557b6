/*
 * Drives sync for one connected device and reports each outcome as a BatchTransfer. The suspend
 * entry points end in requestSync. It records the options in the callback's result cache, checks
 * that the device is still registered, sends the device a sync request, then waits on a
 * TransferRetryHandler registered with the shared TransferHelper. Early failures complete that
 * handler with a REJECTED result. The launch variants start coroutine runners on this instance's
 * IO scope and answer through the caller's callback.
 */
package app.filetransfer5

import app.device.ConnectedDeviceRegistry
import app.device.GdiClient
import animation.period.DeviceSyncWorker
import app.dive.helpers.DiveAppHelpers
import app.filetransfer.CheckMode
import app.filetransfer.ErrorCode
import app.filetransfer.SyncOptions
import app.filetransfer.SyncSession
import app.filetransfer.TransferHelper
import app.filetransfer.TransferType
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransferListener
import app.filetransfer3.OperationResult
import app.sync.DeviceSyncManager
import app.sync.ProgressVisibility
import app.sync3.SyncMessageManager
import app.syncrequest.enqueueSync
import com.garmin.android.ancs.AncsProtoHelper.createCoroutineScope
import com.garmin.android.gfdi.framework.DeviceManager
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.DeviceNotConnectedException
import app.rensalia.proto.DeviceInfo2
import com.garmin.proto.generated.GDICore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.Serializable
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

class LegacySyncManager(
    val device: DeviceInfo2,
    private val callback: SyncServiceConfigCallback?,
) : SyncSession {
    /**
     * Connected-device store that requestSync checks before it sends any request.
     */
    val registry: ConnectedDeviceRegistry = GdiClient.getInstance().connectionManager.deviceStore
    val container: TransferHelper = TransferHelper.getInstance()
    /**
     * The connection id in the logger name separates the lines of managers for different devices.
     */
    private val logger: Logger = LoggerFactory.getLogger("CFT#LegacySyncManager@${device.connectionId}")
    /**
     * With SupervisorJob, one failed launch does not cancel the scope or the other launches.
     */
    private val scope = createCoroutineScope("LegacySyncManager", Dispatchers.IO + SupervisorJob())

    override fun cancelSync() {
        enqueueSync(this, DiveAppHelpers.buildSyncOptions(checkDeviceFileList = CheckMode.BLOCKED, checkDownloadSources = CheckMode.FORCED))
    }

    override fun isSyncEnabled(): Boolean {
        return false
    }

    override fun priority(): TransferType? {
        // Report as SILENT so that in-app notification is hidden if this is app-initiated
        return if (DeviceSyncManager.getInstance().isSyncInProgress(device.connectionId)) {
            val syncStrategy =
                DeviceSyncManager.getInstance().strategyFactory.getSyncStrategy(device.connectionId)
            // A sync counts as silent only when a strategy exists, is syncing and hides its
            // progress; any other running sync is user-initiated.
            if (syncStrategy != null && syncStrategy.isSyncing && syncStrategy.progressVisibility == ProgressVisibility.INVISIBLE) {
                TransferType.UTILITY_SILENT
            } else {
                TransferType.USER_INITIATED_GENERAL
            }
        } else {
            null
        }
    }

    override fun launchSync(options: SyncOptions, onResult: (OperationResult, CoreTransferException?) -> Unit) {
        // Returns at once; the runner delivers the result and any exception through onResult.
        scope.launch { TransferSyncCoroutine(this@LegacySyncManager, options, onResult).run() }
    }

    override fun launchSyncWithCallback(options: SyncOptions, onResult: (BatchTransfer) -> Unit) {
        scope.launch { TransferStatusCoroutine(this@LegacySyncManager, options, onResult).run() }
    }

    override suspend fun sync(options: SyncOptions?): BatchTransfer {
        return requestSync(options)
    }

    override suspend fun onDataReceived(
        deviceId: UUID,
        fileTransfers: List<*>
    ) {
    }

    override suspend fun startSync(
        pullOnly: Boolean,
        listener: FileTransferListener?
    ): Pair<Serializable?, Nothing?> {
        // pullOnly is not used, so every call reads the device XML.
        return readDeviceXml(listener)
    }

    override suspend fun requestSyncWithoutOptions(): BatchTransfer {
        return requestSync(null)
    }

    suspend fun requestSync(options: SyncOptions?): BatchTransfer {
        // Example: with no sync running, priority() is null, so a caller's options are cached
        // under the unit id before the connection check.
        val transferType = priority()
        if (transferType == null && callback != null) {
            callback.updateResultCache(device.unitId, options)
        }
        // A device missing from the registry gets no request: the cache entry just written is
        // cleared and a REJECTED result with DeviceNotConnectedException returns without waiting.
        return if (registry.getProfileByMac(device.connectionId) == null) {
            logger.warn("Cannot start sync with disconnected device ${device.connectionId}")
            callback?.updateResultCache(device.unitId, null)
            rejectedResult(DeviceNotConnectedException())
        } else {
            // The handler is registered before the request goes out, so it is already listening
            // when the device starts transferring.
            val handler = TransferRetryHandler(this)
            container.addListener(handler)
            try {
                val manager = GdiClient.getInstance()
                    .getCapability(device.connectionId, SyncMessageManager::class.java)
                // A missing SyncMessageManager leaves result null, which is handled like any
                // non-busy answer, so the wait below still runs.
                val result = manager?.sendSyncRequest(false)
                if (result == GDICore.SyncResponse.ResponseStatus.BUSY_WITH_ANOTHER_APP) {
                    // A busy device and a thrown exception both complete the handler's sink with a
                    // REJECTED result instead of returning here.
                    handler.sink.complete(rejectedResult(CoreTransferException(ErrorCode.DEVICE_IS_BUSY, "syncNow responded that device is busy", null)))
                }
            } catch (e: Exception) {
                logger.error("Failed to requestSync", e)
                handler.sink.complete(rejectedResult(CoreTransferException(ErrorCode.DEVICE_FAILED_TRANSFER, "Failed to send syncNow request", e)))
            }
            // Any REJECTED outcome drops the device's cache entry, as the disconnected path does.
            handler.transferWithTimeout().also {
                if (it.event == OperationResult.REJECTED) {
                    callback?.updateResultCache(device.unitId, null)
                }
            }
        }
    }

    fun rejectedResult(e: CoreTransferException): BatchTransfer {
        return BatchTransfer(device, TransferType.USER_INITIATED_GENERAL, OperationResult.REJECTED, e, legacy = true)
    }

    suspend fun readDeviceXml(listener: FileTransferListener?): Pair<Serializable?, Nothing?> {
        // Suspends until DeviceSyncWorker resumes the continuation it is given; the Pair's second
        // slot is always null.
        return GdiClient.getInstance().getCapability(device.connectionId, DeviceManager::class.java)?.let { manager ->
            Pair(suspendCoroutine<Serializable?> { continuation ->
                manager.readGarminDeviceXml(DeviceSyncWorker(device, scope, continuation, listener))
            }, null)
        } ?: run {
            logger.warn("Unable to read Device XML, device capability is unavailable")
            throw DeviceNotConnectedException()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_POLICY: TransferType = TransferType.AUTOMATIC_ALLOWED

        val INVALID_UUID = UUID(0, 0xFFFDL)
    }
}
