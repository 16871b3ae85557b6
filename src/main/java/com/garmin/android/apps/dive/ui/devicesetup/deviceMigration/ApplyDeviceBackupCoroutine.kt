package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import app.dive.util3.ServerResponse
import kotlin.coroutines.cancellation.CancellationException
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi

/**
 * Applies a device backup to the target device and updates the devices StateFlow accordingly.
 */
internal suspend fun applyDeviceBackupCoroutine(sourceDeviceId: Long, targetDeviceId: Long, viewModel: DeviceMigrationViewModel) {
    viewModel.apply {
        try {
            GcDeviceApi.applyDeviceBackupToTargetDevice(targetDeviceId, sourceDeviceId)
            // Set only once the backup call returns. If it throws, this line is skipped and the
            // catch publishes an error instead.
            this.devicesState.value = ServerResponse(isComplete = true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Cancellation of the calling coroutine is rethrown above, so only real failures
            // end up here as an error state.
            ConstantMappers.logError("Failed to apply device backup to target device: ", e, "DeviceMigrationViewModel", null)
            this.devicesState.value = ConstantMappers.createResult(null, e, false, 29, this.devicesState)
        }
    }
}
