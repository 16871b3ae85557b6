package app.devicesync2

import android.content.Intent
import app.devices4.PairedDeviceManager
import kotlin.concurrent.withLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeviceConnectedHandler(
    private val intent: Intent
) {
    suspend fun handle() {
        // Defaults to -1 when the extra is absent, and then proceeds only if a paired device
        // reports that id.
        val unitID =
            intent.getLongExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", -1L)
        val macAddress =
            intent.getStringExtra("EXTRA_DEVICE_CONNECTED_MAC_ADDRESS")
                ?: return

        val pairedUnitIDs =
            PairedDeviceManager.getPairedDevices().map { it.unitID }

        // Check and add share one lock, so repeated connect broadcasts for a unit start only one
        // sync.
        AutoRefreshUtil.lock.withLock {
            val connectedUnit =
                AutoRefreshUtil.connectedUnits.contains(unitID)

            if (!connectedUnit &&
                pairedUnitIDs.contains(unitID)
            ) {
                AutoRefreshUtil.connectedUnits.add(unitID)

                // GlobalScope keeps the sync request running after this handler returns.
                GlobalScope.launch {
                    DeviceSyncManager.startSync(macAddress)
                }
            }
        }
    }
}
