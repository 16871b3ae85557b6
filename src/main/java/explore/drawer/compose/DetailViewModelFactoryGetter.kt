/*
 * Returns the default view model factory of the activity that hosts the detail fragment, read
 * fresh on each call.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment

class DetailViewModelFactoryGetter(
    val fragment: ExploreSearchDetailFragment,
) : () -> Any? {

    override fun invoke(): Any? = fragment.requireActivity().defaultViewModelProviderFactory
}
