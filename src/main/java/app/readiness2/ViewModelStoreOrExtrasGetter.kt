/*
 * Returns the activity's view model store for kind 0 or its default creation extras for any other
 * kind, read at each call.
 */
package app.readiness2

import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity

class ViewModelStoreOrExtrasGetter(
    private val activity: ReadinessDetailsActivity,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
