/*
 * Renders the backups as a Compose column with items spaced 8 dp apart and one fragment-drawn item
 * per backup. Each item shows whether it is selected and whether it belongs to the current device.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo

class MultiDeviceListContent(
    private val backups: List<UserDeviceBackupDTO>,
    private val fragment: DeviceBackUpFragment,
    private val currentDevice: DisplayedDeviceInfo
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            backups.forEach { backup ->
                val selectedBackup = fragment.selectedBackup.observeAsState().value
                fragment.BackupItem(backup, selectedBackup == backup, backup.deviceId == currentDevice.deviceId)
            }
        }
    }
}
