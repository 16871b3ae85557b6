/*
 * Builds a ScannedNetworksViewModel from the held Context and DeviceInfo when the lifecycle
 * library asks this factory for a view model.
 */
package wifisettings.ui.compose

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.ScannedNetworksViewModel

class ScannedNetworksViewModelFactory(
    val mContext: Context,
    val mDeviceInfo: DeviceInfo
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the cast to T is unchecked.
        return ScannedNetworksViewModel(mContext, mDeviceInfo) as T
    }
}
