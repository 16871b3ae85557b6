/*
 * Finds the list item mapped to a backup DTO in the activity's itemMap and calls reset on it. A
 * DTO with no entry is ignored.
 */
package backupui

import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity

class DeviceBackupSwipeResetCoroutine(
    private val activity: DeviceBackupListActivity,
    private val dto: UserDeviceBackupDTO
) {
    suspend fun run() {
        activity.itemMap[dto]?.reset()
    }
}
