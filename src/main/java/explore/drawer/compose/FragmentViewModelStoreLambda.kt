/*
 * Returns the host activity's ViewModelStore for kind 0 and its default creation extras for any
 * other kind, so the list fragment reaches activity-scoped view models.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment

class FragmentViewModelStoreLambda(private val fragment: ExploreSearchListFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
