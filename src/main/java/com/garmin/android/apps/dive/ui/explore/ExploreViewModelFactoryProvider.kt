/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws when the
 * fragment is detached.
 */
package com.garmin.android.apps.dive.ui.explore

class ExploreViewModelFactoryProvider(
    private val fragment: ExploreFragment
) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
