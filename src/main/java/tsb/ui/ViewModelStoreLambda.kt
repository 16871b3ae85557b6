/*
 * Returns the activity's ViewModel store when type is 0, and its default creation extras for any
 * other type.
 */
package tsb.ui

import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity

class ViewModelStoreLambda(
    private val activity: TsbActivity,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any = if (type == 0) {
        activity.viewModelStore
    } else {
        activity.defaultViewModelCreationExtras
    }
}
