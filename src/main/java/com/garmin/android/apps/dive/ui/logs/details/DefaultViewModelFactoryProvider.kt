/*
 * Supplies the host activity's default ViewModel factory to a FenveTixStatsFragment, read anew on
 * each call.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    val fragment: FenveTixStatsFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
