/*
 * Returns the host activity's ViewModelStore for modes 0 and 2, and its default creation extras
 * for mode 1 and any other value.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment

class ActivityViewModelLambda(
    private val fragment: ExploreSearchGalleryFragment,
    private val mode: Int
) : Function0<Any> {
    /**
     * The activity is looked up on every call, so the fragment must be attached at that moment or
     * requireActivity throws.
     */
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
