package backupui

import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity

/**
 * Wrapper lambda on [activity] instance.
 * Supplies the activity's view model store when [param] is 0, otherwise its default
 * view model creation extras.
 */
class ViewModelStoreProvider(private val activity: DeviceBackupDetailsActivity, private val param: Int) : Function0<Any> {

    /**
     * Every param other than 0 yields creation extras. Callers must cast the Any result
     * themselves.
     */
    override fun invoke(): Any = when (param) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
