/*
 * Registers the shim's one broadcast receiver for sync intents and resolves the device behind each
 * intent. The receiver is stored on SyncInitializerShim, so later calls return at once. Device
 * lookups reuse the shim's managers or create one from a connected profile.
 */
package app.filetransfer5

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.device.GdiClient
import app.filetransfer3.FileTransferEventNotifier
import app.sync.audit.LegacySyncReceiver
import app.bluetooth2.BroadcastUtils
import app.sync.DeviceSyncManager
import app.rensalia.proto.DeviceInfo2

internal class SyncEventRegistrar(
    private val initializer: SyncInitializerShim,
    private val syncCallback: SyncServiceConfigCallback) {

    fun registerReceiver(eventNotifier: FileTransferEventNotifier) {
        with (initializer) {
            // initialize calls this while holding both the shim's lock and the TransferHelper
            // lock.
            if (receiver == null) {
                val syncReceiver = LegacySyncReceiver(
                    eventNotifier,
                    syncCallback,
                    ::getDevice
                )
                receiver = syncReceiver
                val context = syncCallback.getContext()
                if (!syncReceiver.registered) {
                    val filter = IntentFilter()
                    for (action in syncReceiver.selectedActions) {
                        filter.addAction(action)
                    }
                    // The receive permission is required only while serviceAvailable is false;
                    // otherwise the receiver is registered with no sender permission.
                    val permission = if (!DeviceSyncManager.serviceAvailable.get()) {
                        BroadcastUtils.getReceivePermission(context)
                    } else {
                        null
                    }
                    ContextCompat.registerReceiver(context, syncReceiver, filter, permission, null, ContextCompat.RECEIVER_EXPORTED)
                    syncReceiver.registered = true
                }
            }
        }
    }

    private fun getDevice(unitId: String): DeviceInfo2? {
        return getOrCreateSyncManager(unitId)?.device
    }

    /**
     * Checks the managers map under the given key first, then builds a manager from a profile
     * found by GdiClient, and logs and returns null when neither works.
     */
    fun getOrCreateSyncManager(unitId: String): LegacySyncManager? {
        return initializer.managers[unitId]
            ?: GdiClient.getInstance().getProfile(unitId)?.let { SyncInitializerShim.getOrCreateManager(initializer, it) }
                ?: run {
            SyncInitializerShim.logger.error("No connected device $unitId")
            null
        }
    }
}
