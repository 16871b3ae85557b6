/*
 * Picks by index among three providers. Index 0 gives the activity's ViewModelStore, index 1 gives
 * its default creation extras, and any other index gives the fragment itself. This lets one class
 * serve several lazy view model providers.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionFragment

class PasswordSelectionStoreLambda(
    val fragment: TsbPasswordSelectionFragment,
    val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}
