package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import kotlinx.coroutines.coroutineScope

/**
 * Deletes the specified device backup and updates the backup list.
 *
 * @param backup The backup to be deleted.
 */
internal suspend fun deleteBackupAndRefreshCoroutine(viewModel: DeviceMigrationViewModel, backup: UserDeviceBackupDTO) {
    // Failures are caught inside the delete, so this suspends until it finishes and normally
    // returns without throwing.
    coroutineScope {
        deleteDeviceBackupCoroutine(viewModel, backup)
    }
}
