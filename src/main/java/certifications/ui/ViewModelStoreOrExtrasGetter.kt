package certifications.ui

import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity

/**
 * Returns the view model store for kind 0, the default creation extras otherwise.
 */
internal class ViewModelStoreOrExtrasGetter(val activity: AllDiverCertificationsActivity, val kind : Int) :
    () -> Any {
    /**
     * Any kind other than 0, negative values included, yields the creation extras.
     */
    override fun invoke(): Any = when(kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
