package com.garmin.android.apps.dive.ui.logs.chart

// Supplies the hosting activity's view model store or creation extras; even modes return the store.
class ActivityViewModelLookup(
    val fragment: DiveTimelineFragment,
    val mode: Int
) : () -> Any {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only while it is attached.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
