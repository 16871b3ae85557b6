/*
 * Supplies the host activity's view-model store and default creation extras, looked up at each
 * call, so view models obtained with them are kept in the activity's store.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class DiscoveredDeviceViewModelStoreProvider(private val fragment: DiscoveredDeviceFragment) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        return fragment.requireActivity().viewModelStore
    }
}

class DiscoveredDeviceCreationExtrasProvider(private val fragment: DiscoveredDeviceFragment) :
    Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return fragment.requireActivity()
            .defaultViewModelCreationExtras
    }
}
