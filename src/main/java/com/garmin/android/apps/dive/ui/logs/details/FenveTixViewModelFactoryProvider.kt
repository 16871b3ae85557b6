package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.ViewModelProvider

/**
 * Like the default factory provider, returns the fragment's host activity's default ViewModel
 * factory on each call.
 */
class FenveTixViewModelFactoryProvider(private val fragment: FenveTixFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
