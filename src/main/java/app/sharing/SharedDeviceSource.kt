/*
 * Loads shared devices from a data source and keeps those whose connection type is allowed and
 * whose product passes the product filter. Its settings are fixed at construction: the connection
 * types hold only 1, the product filter is null and the status filter holds ConnectionMode.ALL. Of
 * these fields, loadSupportedDevices reads only connectionTypes and productNumberFilter.
 */
package app.sharing

import app.collections.EmptyCollections
import app.helpers.PairingHelper
import app.settings11.DiveSettingsTransformer
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import devicepairing.ConnectionMode

abstract class SharedDeviceSource(
    val dataSource: app.devices4.SharedDeviceSource,
) {
    val productNumberFilter: Collection<String>? = null
    @Suppress("UNCHECKED_CAST")
    val connectionTypes: Collection<Int> = PairingHelper.singletonSet(1) as Collection<Int>
    val includeHidden: Boolean = false
    val filter: (SharedDeviceInfo) -> Any? = SharedDeviceLambda.alwaysFalse
    val enabled: Boolean = true
    @Suppress("UNCHECKED_CAST")
    val statusFilter: Collection<ConnectionMode> = PairingHelper.singletonSet(ConnectionMode.ALL) as Collection<ConnectionMode>
    val dispatcher = EmptyCollections.instance

    /**
     * Suspends on the data source and then filters; the result is a new list in source order,
     * empty when nothing passes.
     */
    suspend fun loadSupportedDevices(): List<SharedDeviceInfo> {
        val devices = dataSource.loadSharedDevices()
        val filtered = ArrayList<SharedDeviceInfo>()
        for (device in devices) {
            // The null product filter is handed to isProductIncluded unchanged, so that call
            // decides how null is treated.
            if (device.isSupportedConnectionType(connectionTypes) &&
                DiveSettingsTransformer.isProductIncluded(device.productNumber, productNumberFilter)
            ) {
                filtered.add(device)
            }
        }
        return filtered
    }
}
