/*
 * Builds a ForgetNetworkViewModel for the held DeviceInfo when the lifecycle library asks this
 * factory for a view model.
 */
package wifisettings.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel

class ForgetNetworkViewModelFactory(val mDeviceInfo: DeviceInfo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the cast to T is unchecked.
        return ForgetNetworkViewModel(mDeviceInfo) as T
    }
}
