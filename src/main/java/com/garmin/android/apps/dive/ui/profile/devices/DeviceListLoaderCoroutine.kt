/*
 * Builds the list shown by DevicesActivity. It loads stored device records on the IO dispatcher
 * and then loads the TSB list. It drops S1 devices that already have a TSB with the same unit ID,
 * then binds the remaining devices, followed by all TSBs, to a RecyclerView through DeviceAdapter.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.SupportedDevices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.tsb.TsbRepository
import app.dive.util3.AppLogger

suspend fun deviceListLoaderCoroutine(dva: DevicesActivity) {
    val devices = withContext(Dispatchers.IO) { deviceDatabaseCoroutine() } as List<DeviceRecord>

    AppLogger.info2("DevicesActivity", "Loaded device list from DiveDatabase. $devices")
    val tsbs = TsbRepository.queryTsbList()
    AppLogger.info2("DevicesActivity", "Loaded tsb list from DiveDatabase. $tsbs")

    val filteredDevices = arrayListOf<DeviceRecord>()

    // S1 devices that already have a matching TSB entry are left out
    nextDevice@ for (d in devices) {
        val device = SupportedDevices.findSupportedDevice(d.productNumber)
        // Only S1 devices are checked against the TSBs, and every other product is always kept.
        // For example, device A (S1, unit 5) and device B (unit 7) with one TSB for unit 5 give
        // the list B, then that TSB.
        val correspondingTsb = device == SupportedDevices.S1

        if (correspondingTsb) {
            for (tsb in tsbs) {
                if (tsb.unitId == d.unitID) {
                    continue@nextDevice
                }
            }
        }

        filteredDevices.add(d)
    }

    val combinedList = ArrayList(filteredDevices + tsbs)

    val deviceAdapter = DeviceAdapter(dva, combinedList, dva)

    (dva.mBinding.tag as RecyclerView).apply {
        adapter = deviceAdapter
        layoutManager = deviceAdapter.createLayoutManager(dva)
    }
}
