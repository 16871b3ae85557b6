/*
 * Gathers pending software updates for every stored device whose product number maps to a
 * sensor-family supported device. Each lookup runs as its own async in the given scope with
 * checkLatest set. A lookup that throws or finds nothing is dropped, so the list holds only device
 * and message pairs.
 */
package app.dive.adapter

import app.util6.isSensorFamily
import app.database2.DiveDatabaseAccess
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.SupportedDevices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import messages.Message2

suspend fun loadSupportedDeviceUpdates(scope: kotlinx.coroutines.CoroutineScope): List<Pair<DeviceRecord, Message2>> {
    return DiveDatabaseAccess.getInstance().getReadinessDao().getAll()
        .filter {
            val deviceType = SupportedDevices.findSupportedDevice(it.productNumber)
            deviceType?.isSensorFamily() == true
        }
        .map { device ->
            scope.async {
                try {
                    // The lookups share downloadMutex, so they complete one after another even
                    // though they are started together.
                    val result = SoftwareUpdateUtil.findSoftwareUpdate(
                        device.toDeviceInfoDto(),
                        checkLatest = true
                    )
                    if (result != null) device to result else null
                } catch (e: Exception) {
                    null
                }
            }
        }.awaitAll().filterNotNull()
}
