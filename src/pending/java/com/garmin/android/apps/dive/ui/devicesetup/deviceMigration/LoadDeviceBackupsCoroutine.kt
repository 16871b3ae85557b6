package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import com.garmin.android.ancs.AncsProtoHelper
import kotlinx.coroutines.coroutineScope

/**
 * Sets the backups state to loading and loads the device backups.
 */
internal suspend fun loadDeviceBackupsCoroutine(viewModel: DeviceMigrationViewModel, deviceId: Long?) {
    // The state is replaced before loading starts, so an earlier list or error is not kept during
    // the request.
    viewModel.backupsState.value = AncsProtoHelper.createState(null, null, false, 27, viewModel.backupsState)
    coroutineScope {
        loadAllDeviceBackupsCoroutine(deviceId, viewModel)
    }
}
