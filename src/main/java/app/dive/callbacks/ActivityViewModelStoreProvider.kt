/*
 * Supplies an activity-scoped ViewModel input when invoked, chosen by kind, so a fragment can
 * reach its host activity's ViewModels.
 */
package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment

internal class ActivityViewModelStoreProvider(
    private val fragment: FenveTixListMapFragment,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        // Kind 0 gives the activity's store, and any other value gives its default creation
        // extras.
        return when (this.kind) {
            0 -> this.fragment.requireActivity().viewModelStore
            else -> this.fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
