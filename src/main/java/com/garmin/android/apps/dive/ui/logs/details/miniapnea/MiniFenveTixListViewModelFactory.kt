package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import androidx.lifecycle.ViewModelProvider

/**
 * Produces the factory lazily; the view model comes from the activity's default factory so every
 * fragment of that activity can share it.
 */
internal class MiniFenveTixListViewModelFactory(
    private val fragment: MiniFenveTixListFragment,
) : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
