package com.garmin.android.apps.dive.ui.logs.details.miniapnea

/**
 * Kind 0 provides the activity's view model store, any other kind its default creation extras.
 */
class IntervalTableStoreProvider(
    private val fragment: IntervalTableFragment,
    private val kind: Int,
) : () -> Any
{
    // requireActivity throws if the fragment is not attached. The store is the activity's, so it
    // outlives this fragment.
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
