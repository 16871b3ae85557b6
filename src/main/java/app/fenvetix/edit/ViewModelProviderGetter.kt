/*
 * Returns the activity's viewModelStore when which is 0, and its default creation extras for any
 * other value.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity

class ViewModelProviderGetter(private val activity: EditFenveTixActivity, private val which: Int): Function0<Any> {
    override fun invoke(): Any {
        return when (which) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
