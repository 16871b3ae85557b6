/*
 * Factory that passes the device info into a new AddNetworkViewModel.
 */
package app.security.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel

class AddNetworkViewModelFactory(private val mDeviceInfo: DeviceInfo) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds AddNetworkViewModel, so it fits only that view
        // model.
        return AddNetworkViewModel(mDeviceInfo) as T
    }
}
