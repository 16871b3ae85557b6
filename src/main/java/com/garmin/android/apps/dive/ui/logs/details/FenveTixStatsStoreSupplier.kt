/*
 * Returns the host activity's ViewModelStore when kind is 0, otherwise its default ViewModel
 * creation extras, read at each call.
 */
package com.garmin.android.apps.dive.ui.logs.details

internal class FenveTixStatsStoreSupplier(val fragment: FenveTixStatsFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when(kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
