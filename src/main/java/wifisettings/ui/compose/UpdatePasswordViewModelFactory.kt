/*
 * Builds an UpdatePasswordViewModel around the given device info, whatever view model class is
 * requested.
 */
package wifisettings.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.UpdatePasswordViewModel

class UpdatePasswordViewModelFactory(
    private val mDeviceInfo: DeviceInfo
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is ignored, and the cast to T is unchecked because of erasure.
        @Suppress("UNCHECKED_CAST")
        return UpdatePasswordViewModel(mDeviceInfo) as T
    }
}
