/*
 * Function object returning either the activity's ViewModelStore or its default view-model
 * creation extras, chosen by selector. Selector 0 or 2 gives the store, and any other value gives
 * the extras.
 */
package backupui

import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity

class ViewModelStoreOrExtrasGetter(
    private val activity: DeviceBackupListActivity,
    private val selector: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            0, 2 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
