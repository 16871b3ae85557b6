/*
 * Routes a broadcast to one handler, chosen by the kind fixed at construction. Kind 0 starts a
 * tank pod fetch for the connected device. Kinds 1 and 2 pass the intent to the connection and
 * sync handlers. Kind 3 clears a unit's download queue cache after a successful software update
 * sync. Any other kind unregisters this receiver.
 */
package app.valmerel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.devicesync2.AutoRefreshUtil
import app.devicesync2.DeviceConnectedHandler
import app.devicesync2.DeviceSyncManager
import app.devicesync2.SyncBroadcastHandler
import app.filetransfer3.OperationResult
import app.dive.sharing.registered
import app.dive.adapter.clearDownloadQueueCache
import app.dive.adapter.SoftwareUpdateUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransmitterEventReceiver(private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val mac = intent.getStringExtra("EXTRA_DEVICE_CONNECTED_MAC_ADDRESS")
                if (mac != null) {
                    // Runs on the IO dispatcher because the fetch reads the database and queries
                    // the device. A missing MAC extra starts nothing.
                    TankPodNameCache.scope.launch(Dispatchers.IO) {
                        FetchTankPodsJob(mac).run()
                    }
                }
            }
            1 -> {
                AutoRefreshUtil.scope.launch {
                    DeviceConnectedHandler(intent).handle()
                }
            }
            2 -> {
                AutoRefreshUtil.scope.launch {
                    SyncBroadcastHandler(intent).handle()
                }
            }
            3 -> {
                // -1 is used when the intent carries no unit id.
                val unitId = intent.getLongExtra("EXTRA_SYNC_UNIT_ID", -1L)
                when (intent.action) {
                    "ACTION_SYNC_COMPLETE" -> {
                        var isSoftwareUpdate = intent.getBooleanExtra("EXTRA_IS_SOFTWARE_UPDATE", false)
                        var operationResult = DeviceSyncManager.extractSyncResult(intent)

                        // Only a successful software update sync clears the cache; ordinary syncs
                        // and failed updates leave it.
                        if (isSoftwareUpdate && operationResult == OperationResult.SUCCESS) {
                            SoftwareUpdateUtil.scope.launch {
                                clearDownloadQueueCache(unitId)
                            }
                        }
                    }
                }
            }
            else -> {
                // compareAndSet lets only the first such broadcast unregister, even if several
                // arrive.
                if (registered.compareAndSet(true, false)) {
                    context.unregisterReceiver(this)
                }
            }
        }
    }
}
