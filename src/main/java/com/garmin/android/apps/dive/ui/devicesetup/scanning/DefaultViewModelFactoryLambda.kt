/*
 * Wraps the fragment in a no-argument function so that the factory is looked up only when it is
 * invoked.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.lifecycle.ViewModelProvider

/**
 * Provides the activity's default [ViewModelProvider.Factory].
 */
internal class DefaultViewModelFactoryLambda(private val fragment: DeviceFamilyScanFragment) :
    () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws if the fragment is not attached at call time.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
