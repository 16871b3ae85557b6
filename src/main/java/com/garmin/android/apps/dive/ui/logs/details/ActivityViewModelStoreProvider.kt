package com.garmin.android.apps.dive.ui.logs.details

// Kinds 0 and 2 give the activity's ViewModelStore, the others its default creation extras.
class ActivityViewModelStoreProvider(private val fragment: FenveTixFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Any kind other than 0, 1 or 2 also yields creation extras. requireActivity throws if the
        // fragment is not attached.
        return when (kind) {
            0 -> this.fragment.requireActivity().viewModelStore
            1 -> this.fragment.requireActivity().defaultViewModelCreationExtras
            2 -> this.fragment.requireActivity().viewModelStore
            else -> this.fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
