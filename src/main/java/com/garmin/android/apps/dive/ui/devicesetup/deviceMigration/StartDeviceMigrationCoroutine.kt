package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import app.dive.util3.ServerResponse
import kotlinx.coroutines.coroutineScope

/**
 * Starts the device migration by applying the backup from the source device to the target device.
 */
internal suspend fun startDeviceMigrationCoroutine(
    viewModel: DeviceMigrationViewModel,
    sourceDeviceId: Long,
    targetDeviceId: Long
) {
    // The state is replaced before the request starts, so observers see the change while the
    // suspending backup call runs.
    viewModel.devicesState.value = ServerResponse()
    coroutineScope {
        applyDeviceBackupCoroutine(sourceDeviceId, targetDeviceId, viewModel)
    }
}
