/*
 * Clears one stored device: the record's MAC address, if present, goes to DeviceRemovalUtil, then
 * a BadgeShadowDrawer for the same id runs against the DAO's database.
 */
package app.pairing

import androidx.room.util.performSuspending
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil
import app.badges.BadgeShadowDrawer
import app.database2.DiveDatabaseAccess

internal class ClearDeviceMacJob(private val deviceId: Long) {

    suspend fun run() {
        val deviceDao = DiveDatabaseAccess.getInstance().getReadinessDao()
        val device = deviceDao.executeSuspending(deviceId)
        val mac = device?.macAddress
        if (mac != null) {
            DeviceRemovalUtil.removeDeviceByName(mac)
        }
        performSuspending(deviceDao.database, false, true, BadgeShadowDrawer(deviceId, 21))
    }
}
