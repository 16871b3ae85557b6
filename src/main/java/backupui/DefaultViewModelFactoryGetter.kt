/*
 * Function object that returns the DeviceBackupListActivity's default ViewModelProvider.Factory,
 * read from the activity on each invocation.
 */
package backupui

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity

class DefaultViewModelFactoryGetter(private val activity: DeviceBackupListActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
