package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment

/**
 * Returns the default view model factory of the activity that hosts the overview fragment, read
 * fresh on each call.
 */
class OverviewFactorySource(
    val fragment: ExploreSearchOverviewFragment,
) : () -> Any? {

    override fun invoke(): Any? = fragment.requireActivity().defaultViewModelProviderFactory
}
