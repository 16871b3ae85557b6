/*
 * Returns the host activity's default view model factory on each call; requireActivity makes it
 * throw if the fragment is unattached.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import androidx.lifecycle.ViewModelProvider

class IntervalTableViewModelFactory(private val fragment: IntervalTableFragment) : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
