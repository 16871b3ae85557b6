/*
 * Returns the view model store or the default creation extras of the activity that hosts the
 * overview fragment, chosen by kind. Parity holds only for kinds 0 to 6. Kind 8, and any negative
 * kind such as -2, falls to the else branch and gives creation extras.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment

/**
 * Even kinds give the activity's view model store, odd kinds its default creation extras.
 */
class OverviewViewModelStoreSupplier(
    val fragment: ExploreSearchOverviewFragment,
    val kind: Int,
) : () -> Any? {

    /**
     * Each call reads requireActivity again, so it throws if the fragment is detached at that
     * moment.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().viewModelStore
        3 -> fragment.requireActivity().defaultViewModelCreationExtras
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        6 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
