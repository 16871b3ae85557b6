/*
 * Turns bundles from the sync library's download and upload events into listener calls, and
 * failed-sync bundles into CoreTransferException values with a mapped ErrorCode. The latest
 * STARTED bundle per device key is kept in downloadBundles or uploadBundles. Download bundles are
 * dropped on any other state, but upload bundles only on SUCCESS. Each event goes to every
 * LegacySyncListener in listeners, and a listener that throws is logged and skipped. For activity
 * uploads that carry a server result, TransferListener handlers also get that result, together
 * with the device info from fileSource.
 */
package app.sync.audit

import android.os.Bundle
import devicesync.AbstractSyncReceiver
import devicesync.DeviceSyncEvent
import app.filetransfer.ErrorCode
import app.filetransfer.TransferHelper
import app.filetransfer.TransferType
import app.filetransfer.sync.TransferListener
import app.filetransfer3.FileTransferEventNotifier
import app.filetransfer3.TransferState
import app.filetransfer5.SyncServiceConfigCallback
import app.rensalia.proto.DeviceInfo2
import app.sync.ProgressVisibility
import app.sync.SyncFailureCode
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.fit.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import org.slf4j.LoggerFactory
/**
 * Receives sync events from the legacy sync library and turns them into
 * transfer failures and upload results.
 */
class LegacySyncReceiver(
    val eventNotifier: FileTransferEventNotifier,
    private val bundleStore: SyncServiceConfigCallback,
    private val fileSource: (String) -> DeviceInfo2?
) : AbstractSyncReceiver(DeviceSyncEvent.values()) {

    /**
     * Called with the device key in failureFor; a false result turns any failure into
     * DEVICE_CONNECTION_LOST.
     */
    private val connectionChecker = CHECK_SERIAL
    /**
     * Answers isSyncInProgress for a device key.
     */
    private val deviceState = CHECK_DEVICE_NAME

    /**
     * CopyOnWriteArraySet lets event threads iterate while the set changes, and it keeps a
     * listener added twice only once.
     */
    private val listeners = CopyOnWriteArraySet<LegacySyncListener>()
    /**
     * Holds the bundle of the upload last reported STARTED for each device key; it is removed only
     * on SUCCESS, so a failed upload's bundle stays.
     */
    val uploadBundles = ConcurrentHashMap<String, Bundle>()
    /**
     * Holds the STARTED download bundle for each device key; any later state removes it.
     */
    val downloadBundles = ConcurrentHashMap<String, Bundle>()

    /** Follows the devices' sync sessions; without one, sessions and refused consents are not reported. */
    var sessionTracker: app.filetransfer5.SyncSessionTracker? = null

    /** Told of each app that the device failed to install. */
    val appInstallFailureListeners = CopyOnWriteArraySet<AppInstallFailureListener>()

    /** Whether the sync manager runs a sync for the device. */
    fun isSyncInProgress(deviceKey: String): Boolean = deviceState(deviceKey)

    companion object {
        val LOG = LoggerFactory.getLogger("CFT#LegacySyncReceiver")

        /**
         * Transfers whose progress is hidden are silent; everything else counts as user initiated.
         */
        @JvmStatic
        fun transferTypeFor(bundle: Bundle): TransferType {
            try {
                val visibility = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY")
                // A missing extra makes the !! throw and an unknown name makes valueOf throw; both
                // are swallowed, so such bundles fall back to USER_INITIATED_GENERAL.
                if (ProgressVisibility.valueOf(visibility!!) == ProgressVisibility.INVISIBLE) {
                    return TransferType.UTILITY_SILENT
                }
            } catch (e: Exception) {
            }
            return TransferType.USER_INITIATED_GENERAL
        }
    }

    /**
     * The device behind a device key, as the file source knows it; null when it knows none.
     */
    fun deviceLookup(deviceKey: String): DeviceInfo2? = fileSource.invoke(deviceKey) as DeviceInfo2?

    fun failureFor(bundle: Bundle, deviceKey: String): CoreTransferException? {
        // Returns null only when the failure code is unreadable and there is no detail text; the
        // detail comes from the upload, download or time-sync extra.
        val uploadDetail = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL")
        val downloadDetail = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL")
        // Only null falls through the elvis chain, so an empty upload detail still wins over a
        // download detail.
        val detail = uploadDetail ?: downloadDetail
            ?: bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL")
        // A lost connection outranks the failure code, because this check runs before the code is
        // read.
        if (!connectionChecker(deviceKey)) {
            return CoreTransferException(ErrorCode.DEVICE_CONNECTION_LOST, detail, null)
        }
        // A missing or unknown overall failure code throws here; the catch then yields null
        // without detail text, otherwise LEGACY_IMPLEMENTATION_FAILURE with the exception as
        // cause.
        val legacyCode = try {
            SyncFailureCode.valueOf(bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE")!!)
        } catch (e: Exception) {
            if (detail.isNullOrEmpty()) {
                return null
            }
            return CoreTransferException(ErrorCode.LEGACY_IMPLEMENTATION_FAILURE, detail, e)
        }
        // The mapping goes by enum ordinal, so reordering SyncFailureCode constants changes
        // results. Example: ordinal 28 gives DEVICE_INTERRUPTED directly; ordinal 3 is SERVER side
        // and gives DESTINATION_FAILED when the upload detail is non-empty.
        val errorCode = when (legacyCode.ordinal) {
            22 -> ErrorCode.NETWORK_UNAVAILABLE
            25 -> ErrorCode.APP_INTERRUPTED
            26, 27 -> ErrorCode.RESOURCE_UNAVAILABLE
            28 -> ErrorCode.DEVICE_INTERRUPTED
            else -> {
                // Side of the sync the failure code is attributed to
                val side = when (legacyCode.ordinal) {
                    1, 2, 3, 4, 5, 6, 7, 9, 10, 13, 17, 18, 19, 20, 22, 26, 27 -> "SERVER"
                    24, 25 -> "APP"
                    else -> "DEVICE"
                }
                // Only SERVER-side codes are refined: a non-empty upload detail gives
                // DESTINATION_FAILED, otherwise a non-empty download detail gives SOURCE_FAILED;
                // APP and DEVICE sides stay LEGACY_IMPLEMENTATION_FAILURE.
                when (side) {
                    "SERVER" -> when {
                        !uploadDetail.isNullOrEmpty() -> ErrorCode.DESTINATION_FAILED
                        !downloadDetail.isNullOrEmpty() -> ErrorCode.SOURCE_FAILED
                        else -> ErrorCode.LEGACY_IMPLEMENTATION_FAILURE
                    }
                    else -> ErrorCode.LEGACY_IMPLEMENTATION_FAILURE
                }
            }
        }
        // detail may be null here; for example, ordinal 28 with no detail extras still yields an
        // exception.
        return CoreTransferException(errorCode, detail, null)
    }

    fun onDownloadEvent2(bundle: Bundle, status: TransferState) {
        try {
            // Bundles without a device key are ignored.
            val deviceKey = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
            val messageId = bundle.getLong("com.garmin.android.lib.connectdevicesync.EXTRA_MESSAGE_ID")
            // A missing or unknown message type throws to the outer catch before the map update,
            // so neither listeners nor downloadBundles see the event.
            val messageType = MessageType.valueOf(bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_MESSAGE_TYPE")!!)
            if (status == TransferState.STARTED) {
                downloadBundles[deviceKey] = bundle
            } else {
                downloadBundles.remove(deviceKey)
            }
            // Each listener is isolated: its exception is logged at warn and the rest still run.
            for (listener in listeners) {
                try {
                    listener.onDownloadEvent(deviceKey, messageId, messageType, status)
                } catch (e: Exception) {
                    LOG.warn("onDownloadEvent($status) listener failed", e)
                }
            }
        } catch (e: Exception) {
            LOG.error("onDownloadEvent($status)", e)
        }
    }

    fun onUploadEvent2(bundle: Bundle, status: TransferState) {
        try {
            val deviceKey = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
            // Bundle.getByte returns 0 when the extra is absent.
            val dataTypeHigh = bundle.getByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE")
            val dataTypeLow = bundle.getByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE")
            if (status == TransferState.STARTED) {
                // States other than STARTED and SUCCESS leave the stored upload bundle in place.
                uploadBundles[deviceKey] = bundle
            } else if (status == TransferState.SUCCESS) {
                uploadBundles.remove(deviceKey)
            }
            for (listener in listeners) {
                try {
                    listener.onUploadEvent(deviceKey, dataTypeHigh, dataTypeLow, status)
                } catch (e: Exception) {
                    LOG.warn("onUploadEvent($status) listener failed", e)
                }
            }
            // The server result is reported after the listeners, only when EXTRA_GC_SERVER_RESULT
            // is present and fileSource knows the device; a missing response code counts as 200.
            val gcResult = bundle.getString("EXTRA_GC_SERVER_RESULT")
            val gcResponseCode = bundle.getInt("EXTRA_GC_SERVER_RESPONSE_CODE", 200)
            // Only a sub type equal to File.ACTIVITY's value yields a fit type, always the label
            // FIT_TYPE_4; anything else leaves the chain null and skips reporting.
            if (dataTypeLow.toShort() == File.ACTIVITY.value) {
                "FIT_TYPE_4"
            } else {
                null
            }?.let { fitType ->
                if (gcResult != null) {
                    val file = fileSource.invoke(deviceKey) as DeviceInfo2?
                    if (file != null) {
                        // Handlers are read from the TransferHelper singleton's configuration on
                        // every event, and only those implementing TransferListener are called.
                        for (listener in TransferHelper.getInstance().configuration.handlers.filterIsInstance<TransferListener>()) {
                            // The two data-type bytes become the most and least significant bits,
                            // e.g. high 1 and low 4 give 00000000-0000-0001-0000-000000000004; a
                            // negative byte sign-extends to all f digits.
                            val uuid = UUID(dataTypeHigh.toLong(), dataTypeLow.toLong())
                            listener.onServerUploadResult(file, uuid, fitType, gcResult, gcResponseCode)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // TransferListener calls are not wrapped one by one, so one that throws stops the rest
            // and only this log records it.
            LOG.error("onUploadEvent($status)", e)
        }
    }
}
