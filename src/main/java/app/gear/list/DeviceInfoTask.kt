/*
 * A deferred gear list action bound to one device. The constructor used decides whether invoking
 * it reports the device removed, or refreshes it and reports it selected. Adapter first means
 * REMOVE; deviceInfo first means REFRESH.
 */
package app.gear.list

import app.dive.util3.DiveDevicesListLoader
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo

internal class DeviceInfoTask private constructor(
    val deviceInfo: DiveDeviceInfo,
    val adapter: GearListAdapter,
    val task: Int
) : Function0<Unit> {

    companion object {
        const val REFRESH = 0x01
        const val REMOVE = 0x00
    }

    constructor(
        adapter: GearListAdapter,
        deviceInfo: DiveDeviceInfo
    ) : this(deviceInfo, adapter, REMOVE)

    constructor(
        deviceInfo: DiveDeviceInfo,
        adapter: GearListAdapter,
    ) : this(deviceInfo, adapter, REFRESH)

    override fun invoke() {
        when (task) {
            REMOVE -> adapter.clickListener?.onDeviceRemoved(deviceInfo)
            else -> {
                // Lazily create the shared loader instance
                if (DiveDevicesListLoader.instance == null) {
                    // Any task other than REMOVE refreshes. The loader is created at most once
                    // under the class lock, and the second null check catches one built by another
                    // thread between the first check and the lock.
                    synchronized(DiveDevicesListLoader::class.java) {
                        if (DiveDevicesListLoader.instance == null) {
                            DiveDevicesListLoader.instance = DiveDevicesListLoader()
                        }
                    }
                }
                val loader = DiveDevicesListLoader.instance!!
                loader.refreshDevice(deviceInfo)
                adapter.clickListener?.onDeviceSelected(deviceInfo)
            }
        }
    }
}
