package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import kotlin.coroutines.cancellation.CancellationException
import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO

/**
 * Deletes a specific device backup and updates the local state by removing the backup
 * from the list of backups.
 *
 * @param backup The backup to be deleted.
 * - catches any failure other than cancellation during the deletion process and logs it.
 */
internal suspend fun deleteDeviceBackupCoroutine(viewModel: DeviceMigrationViewModel, backup: UserDeviceBackupDTO) {
    viewModel.apply {
        try {
            loadingState.value = true

            // The delete is keyed by deviceId, not deviceBackupId. The local list changes only
            // after this call returns.
            GcDeviceApi.deleteBackupFor(backup.deviceId)
            val mutex = lock
            val state = backupsState
            // Guard the backup list update with the view model's lock.
            mutex.lock()
            try {
                @Suppress("UNCHECKED_CAST")
                val list = (state.value?.data as List<UserDeviceBackupDTO>?)?.toMutableList()
                // Only the first element equal to backup is removed. If none matches, the same
                // contents are republished.
                list?.remove(backup)
                if (list != null) {
                    state.value = ServerResponse(result = list)
                }
                loadingState.value = false
                // The id is removed from requestedBackupIds on both the success and the failure
                // path.
                requestedBackupIds.remove(backup.deviceBackupId)
            } finally {
                // The unlock sits in finally, so a throw during the update still releases the lock
                // before the outer catch runs.
                mutex.unlock()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            requestedBackupIds.remove(backup.deviceBackupId)
            loadingState.value = false
            AppLogger.w("DeviceMigrationViewModel", "Failed to delete backup $e", null)
        }
    }
}
