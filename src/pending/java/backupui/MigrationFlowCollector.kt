/*
 * When run in a coroutine, casts the activity's view model to DeviceMigrationViewModel and
 * collects its devicesFlow into a BackupDetailsCollector built with argument 1.
 */
package backupui

import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceMigrationViewModel
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body collecting the migration view model's devices flow into [activity].
 */
class MigrationFlowCollector(private val activity: DeviceBackupDetailsActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the view model is of another type.
        val migrationVM = activity.viewModel as DeviceMigrationViewModel
        migrationVM.devicesFlow.collect(BackupDetailsCollector(activity, 1))
    }
}
