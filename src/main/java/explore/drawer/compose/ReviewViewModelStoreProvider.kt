/*
 * Returns, depending on kind, either the host activity's ViewModelStore (kinds 0, 2 and 4) or its
 * default view-model creation extras (1, 3 and any other value). requireActivity throws if the
 * fragment is not attached.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment

class ReviewViewModelStoreProvider(private val fragment: ExploreSearchReviewFragment, private val kind: Int) : Function0<Any> {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            4 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
