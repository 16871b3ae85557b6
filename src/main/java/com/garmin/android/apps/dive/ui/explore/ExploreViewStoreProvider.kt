/*
 * Returns the hosting activity's ViewModelStore for caseIndex 0 and its default creation extras
 * for any other index, so view models created with them are scoped to the activity.
 */
package com.garmin.android.apps.dive.ui.explore

class ExploreViewStoreProvider(
    private val fragment: ExploreFragment,
    private val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> return fragment.requireActivity().viewModelStore
            else -> return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
