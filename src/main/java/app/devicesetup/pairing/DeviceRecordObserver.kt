/*
 * Suspends while it collects the database's device-info stream for the handler's device, passing
 * each emission to an ActionCollector built from the handler and 10.
 */
package app.devicesetup.pairing

import app.diagnostic.support.ActionCollector
import com.garmin.android.apps.dive.database.DiveDatabase
import pairing.DevicePairingHandler

class DeviceRecordObserver(val holder: DevicePairingHandler) {

    suspend fun observe() {
        val deviceDao = DiveDatabase.getInstance().getReadinessDao()
        val deviceId = holder.device.deviceDTO.deviceId
        deviceDao.observeDeviceInfo(deviceId).collect(ActionCollector(holder, 10))
    }
}
