package backupui

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity

/**
 * Wrapper lambda on [activity] instance.
 * Supplies the activity's default view model provider factory.
 */
class DefaultViewModelFactoryProvider(private val activity: DeviceBackupDetailsActivity) : Function0<ViewModelProvider.Factory> {

    /**
     * The factory is read from the activity on each call, not captured at construction.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
