/*
 * Gives ViewModelProvider a DevicePairingProgressViewModel bound to the given displayed device,
 * whatever model class is requested.
 */
package app.devicesetup.pairing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressViewModel

class DevicePairingProgressViewModelFactory(val mDevice: DisplayedDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked, so asking for another ViewModel class fails only where the
        // result is used.
        return DevicePairingProgressViewModel(mDevice) as T
    }
}
