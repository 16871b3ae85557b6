package com.garmin.android.apps.dive.ui.devicesetup.scanning

/**
 * Provides the activity's view model store or its default view model creation extras.
 */
internal class ViewModelLambda(
    private val fragment: DeviceFamilyScanFragment,
    private val index: Int
) : () -> Any {
    /**
     * Index 0 yields the view model store, and any other index yields the creation extras.
     */
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
