/*
 * Returns the activity's ViewModelStore for kind 0 and its default creation extras for any other
 * kind.
 */
package app.pelsalin.edit

import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinActivity

class ViewModelOwnerProvider(val activity: EditPelsaLinActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
