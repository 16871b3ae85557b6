/*
 * Keeps a local copy of the dive device list in the gear summary table and serves it filtered for
 * display. loadDevices reads the table unless the stored timestamp is missing or stale, or a
 * refresh is forced. In those cases fetchDevicesFromApi downloads the list, and saveDevices
 * replaces the table and stamps the time. The result then passes through filterDevices, and the
 * currently paired device is moved or added to the front. Background work runs in the loader's own
 * scope.
 */
package app.dive.util3

import app.devices4.PairedDeviceManager
import app.devices4.SupportedDeviceLookup
import app.gear.list.GearBroadcastReceiver
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.GearTrackingStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import kotlinx.coroutines.launch

class DiveDevicesListLoader {

    /**
     * SupervisorJob keeps one failed launch, such as a refreshDevice upload, from cancelling the
     * other jobs in this scope.
     */
    val scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())

    val callbacks = GearBroadcastReceiver().apply {
        onGearCreated = { }
        onGearDeleted = { }
    }

    suspend fun fetchDevicesFromApi() = try {
        GearApi.getDevices().await().also {
            // Saved only after the call succeeds, so a failed fetch leaves both the cached rows
            // and the timestamp as they were.
            saveDevices(it)
        }
    } catch (e: Exception) {
        AppLogger.error("DiveDevicesListLoader", "Failed to fetch dive devices from api: ${e.message}")
        throw e
    }

    /**
     * Fetches the device list from the API and saves it (see fetchDevicesFromApi); a failed fetch
     * is ignored here.
     */
    suspend fun start() = TryRunLauncherCoroutine(this).run()

    fun refreshDevice(device: DiveDeviceInfo) {
        scope.launch {
            try {
                // Marks the device dismissed on the server and in dive_device.
                DeviceInfoUploadCoroutine(this@DiveDevicesListLoader, device).run()
            } catch (e: Exception) {
                AppLogger.error("DiveDevicesListLoader", "Failed to refresh device data: ${device.partNumber} ${device.serialNumber}")
            }
        }
    }

    suspend fun loadDevices(connectDevices: List<GearSummary>, forceRefresh: Boolean): List<DiveDeviceInfo> {
        // A missing preference reads as 0, which forces a fetch. For example, a stamp 10 hours old
        // without forceRefresh reads from the table instead.
        val lastUpdatedTimestamp = PreferencesUtil.getLongPreference("diveDeviceListLastUpdatedTimestamp", true) ?: 0L

        val devices = if (lastUpdatedTimestamp == 0L ||
            (System.currentTimeMillis() - lastUpdatedTimestamp > 82800000L /* 23 hours */ || forceRefresh)
        ) {
            fetchDevicesFromApi()
        } else {
            getDao().getAllDiveDeviceSuspend()
        }

        val filteredDevices = filterDevices(devices, true).toMutableList()

        // Current device record, if any, goes to the top of the list
        val latestDevice = PairedDeviceManager.getDeviceIds() ?: return filteredDevices

        // A match in the filtered list is replaced by the paired device's own record, so the front
        // entry comes from PairedDeviceManager rather than the table.
        val deviceIndex = filteredDevices.indexOfFirst { it.serialNumber == latestDevice.unitID }

        return if (deviceIndex != -1) {
            filteredDevices.removeAt(deviceIndex)
            filteredDevices.add(0, latestDevice.toDiveDeviceInfo())
            filteredDevices
        } else {
            // Otherwise the paired device is prepended only when no dive computer with the same
            // serial appears in connectDevices.
            val connectDeviceIndex = connectDevices.indexOfFirst {
                it.type == GearType.DiveComputer && it.serialNumber == latestDevice.unitID.toString()
            }

            // don't add if it's already in connect
            if (connectDeviceIndex == -1) {
                filteredDevices.add(0, latestDevice.toDiveDeviceInfo())
            }

            filteredDevices
        }
    }

    suspend fun saveDevices(devices: List<DiveDeviceInfo>) {
        // The timestamp is written last, so if the insert throws, the next load still sees the old
        // stamp.
        getDao().deleteAllAsync()
        getDao().batchInsertSuspend(devices)
        PreferencesUtil.putLongPreference("diveDeviceListLastUpdatedTimestamp", System.currentTimeMillis(), true)
    }

    companion object {
        @JvmField @Volatile var instance: DiveDevicesListLoader? = null


        @JvmStatic
        fun filterDevices(devices: List<DiveDeviceInfo>, filterNonDiveComputers: Boolean): ArrayList<DiveDeviceInfo> {
            // Part numbers of the supported dive computers
            val supportedPartNumbers = SupportedDeviceLookup.getSupportedDeviceNames().map {
                "006-B${it}-00"
            }
            // Example: a supported name 1234 yields 006-B1234-00. Tracked or dismissed devices are
            // dropped, and a null dismissed flag counts as not dismissed. Other gear types pass
            // this step, and the second filter drops them only when filterNonDiveComputers is
            // true.
            return devices.filter {
                it.gearTrackingStatus == GearTrackingStatus.Untracked && it.deviceDismissed != true &&
                        (it.type != GearType.DiveComputer || supportedPartNumbers.contains(it.partNumber))
            }.filter {
                !filterNonDiveComputers || it.type == GearType.DiveComputer
            }.toCollection(ArrayList())
        }

        @JvmStatic
        fun getDao() = com.garmin.android.apps.dive.database.DiveDatabase.getInstance().getGearSummaryDao()

    }

}
