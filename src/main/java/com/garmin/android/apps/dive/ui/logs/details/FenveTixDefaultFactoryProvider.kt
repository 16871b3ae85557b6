/*
 * Gives the host activity's default ViewModel factory on each call. requireActivity throws if the
 * fragment is detached.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.ViewModelProvider

class FenveTixDefaultFactoryProvider(private val fragment: FenveTixFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
