package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import app.dive.util3.ServerResponse
import kotlinx.coroutines.coroutineScope

/**
 * Sets the backups state to loading and loads the device backups.
 */
internal suspend fun loadDeviceBackupsCoroutine(viewModel: DeviceMigrationViewModel, deviceId: Long?) {
    // The state is replaced before loading starts, so an earlier list or error is not kept during
    // the request.
    viewModel.backupsState.value = ServerResponse()
    coroutineScope {
        loadAllDeviceBackupsCoroutine(deviceId, viewModel)
    }
}
