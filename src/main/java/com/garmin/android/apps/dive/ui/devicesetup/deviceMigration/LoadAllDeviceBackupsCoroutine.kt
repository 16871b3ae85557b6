package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import app.dive.util3.ServerResponse
import kotlin.coroutines.cancellation.CancellationException
import app.remoteconfig.ConstantMappers

/**
 * Loads device backups asynchronously.
 *
 * @param deviceId The ID of the device whose backups are to be loaded, or null.
 * - If an exception other than cancellation occurs, updates [backupsState] with an error state.
 */
internal suspend fun loadAllDeviceBackupsCoroutine(deviceId: Long?, viewModel: DeviceMigrationViewModel) {
    viewModel.apply {
        try {
            // If the device fails checkWearableBackupRestore, an empty list is published rather
            // than an error, and loadBackups is not called.
            if (deviceId != null && !checkWearableBackupRestore(deviceId)) {
                backupsState.value = ServerResponse(result = emptyList())
                return
            }

            // A null deviceId skips the check and passes null straight to loadBackups.
            backupsState.value = ServerResponse(
                result = loadBackups(deviceId)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ConstantMappers.logError("Failed to get all device backups: ", e, "DeviceMigrationViewModel", null)
            backupsState.value = ConstantMappers.createResult(null, e, false, 29, backupsState)
        }
    }
}
