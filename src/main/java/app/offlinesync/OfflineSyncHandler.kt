/*
 * Routes incoming sync messages either to the regular device sync manager or to an offline upload
 * for the device. Software update messages, and any message while offline sync is disabled, go
 * straight to DeviceSyncManager. Otherwise the device must have a valid id, a connection id, a
 * known profile and a completed handshake. One OfflineSyncUpload per MAC address is then kept in
 * FileLockRegistry.cache under the registry lock. It is started at most once under its own state
 * lock, after which startSync is launched on its scope.
 */
package app.offlinesync

import app.adapters.AppHelpers
import app.device.GdiClient
import app.dive.util3.AppLogger
import features.FeatureFlags
import app.rensalia.proto.DeviceInfo2
import app.sync.DeviceGdiProxy
import app.sync.DeviceSyncManager
import app.sync.ProgressVisibility
import app.sync3.SyncMessageListener
import app.offlinesync.OfflineSyncUpload.State
import com.garmin.gfdi.event.SyncOption
import file.transfer.TransferHeader
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import kotlinx.coroutines.launch
import java.util.concurrent.locks.ReentrantLock

class OfflineSyncHandler : SyncMessageListener {
    override fun onMessage(
        deviceInfo: DeviceInfo2,
        sessionType: SyncOption,
        messageTypes: Set<Int>,
        data: TransferHeader?
    ) {
        // Only the first message type in the set is examined. An unmatched number maps to
        // UNKNOWN_TYPE and an empty set maps to null, and both take the offline path unless the
        // flag is set.
        val firstType: Int? = messageTypes.firstOrNull()
        val msgType = if (firstType != null) {
            MessageType.values().firstOrNull { it.number == firstType } ?: MessageType.UNKNOWN_TYPE
        } else {
            null
        }
        if (msgType == MessageType.SOFTWARE_UPDATE
            || FeatureFlags.offlineSyncDisabled.value
        ) {
            DeviceSyncManager.getInstance().onMessage(deviceInfo, sessionType, messageTypes, data)
        } else {
            val lock: ReentrantLock = FileLockRegistry.lock
            val deviceId = deviceInfo.unitId
            val deviceMacAddress = deviceInfo.connectionId
            // A unit id of -1 is treated as invalid, and the message is dropped with only a
            // warning.
            if (deviceId == -1L) {
                AppLogger.warn2("OfflineSyncHandler", "Invalid device id for offline sync.", null)
            } else if (deviceMacAddress.isEmpty()) {
                AppLogger.warn2("OfflineSyncHandler", "Missing mac address for offline sync.", null)
            } else {
                // Uses the manager's current session when there is one, otherwise the proxy
                // singleton.
                val session = (DeviceSyncManager.getInstance().getSessionOrNull()
                    ?: DeviceGdiProxy.getInstance()) as DeviceGdiProxy
                val deviceProfile = session.findDeviceProfile(deviceMacAddress)
                if (deviceProfile == null) {
                    AppLogger.warn2(
                        "OfflineSyncHandler",
                        "Unable to get device profile for offline sync.",
                        null
                    )
                } else if (!session.hasDevice(deviceMacAddress)) {
                    AppLogger.warn2(
                        "OfflineSyncHandler",
                        "Handshake is not complete for device, unable to perform offline sync.",
                        null
                    )
                } else {
                    // The session type's ordinal picks how sync progress is shown; an ordinal
                    // above 2 throws.
                    val syncProgressMode: ProgressVisibility = when (sessionType.ordinal) {
                        0 -> ProgressVisibility.ALWAYS_SHOW_PROGRESS
                        1 -> ProgressVisibility.INVISIBLE
                        2 -> ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The cache is keyed by the profile's MAC address rather than by the
                    // connection id checked above.
                    val macAddress: String = deviceProfile.macAddress
                    // The registry lock guards only the lookup and replacement of the cache entry.
                    // The upload's state lock is taken inside it, so the lock order is registry
                    // lock first, then state lock.
                    lock.lock()

                    val upload: OfflineSyncUpload
                    try {
                        val cache = FileLockRegistry.cache
                        var uploadInProgress = cache[macAddress] as OfflineSyncUpload?
                        if (uploadInProgress != null) {
                            val stateLock = uploadInProgress.stateLock
                            stateLock.lock()
                            // Reading the state under stateLock keeps this check consistent with
                            // the transition to Started made below.
                            val finished = try {
                                uploadInProgress.state == State.Finished
                            } finally {
                                stateLock.unlock()
                            }

                            if (finished) {
                                uploadInProgress = null
                            }
                        }

                        // A finished or missing upload is replaced by a new one for this device.
                        if (uploadInProgress == null) {
                            uploadInProgress = OfflineSyncUpload(
                                session,
                                deviceProfile,
                                syncProgressMode
                            )
                            cache[macAddress] = uploadInProgress
                        }

                        upload = uploadInProgress
                    } finally {
                        lock.unlock()
                    }

                    // The check and the transition happen under one hold of the lock. When several
                    // messages arrive for the same upload, only the first that finds it at Created
                    // or earlier registers the listener and moves it to Started.
                    val stateLock = upload.stateLock
                    stateLock.lock()

                    val started: Boolean = try {
                        if (upload.state.compareTo(State.Created) > 0) {
                            false
                        } else {
                            GdiClient.createInstance(AppHelpers.getAppContext())
                                .connectionManager
                                .addListener(upload.stateListener)
                            upload.state = State.Started
                            true
                        }
                    } finally {
                        stateLock.unlock()
                    }

                    // startSync is launched after both locks are released, so the sync never runs
                    // while holding them.
                    if (started) {
                        AppLogger.info2("OfflineSyncUpload", "Executing offline sync")
                        upload.scope.launch { upload.startSync() }
                    }
                }
            }
        }
    }
}
