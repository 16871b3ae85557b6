/*
 * A no-argument function that returns the activity's view model store when kind is 0, and the
 * activity's default creation extras for any other kind.
 */
package certifications.filter.compose

import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity

class ViewModelStoreProvider(private val activity: DiverCertificationsFilterActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when(kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
