/*
 * Supplies the host activity's default view-model factory, looked up at each call, so view models
 * are created through the activity rather than the fragment.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.lifecycle.ViewModelProvider

class DiscoveredDeviceViewModelFactoryProvider(private val fragment: DiscoveredDeviceFragment) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity()
            .defaultViewModelProviderFactory
    }
}
