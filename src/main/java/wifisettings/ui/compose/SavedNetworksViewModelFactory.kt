/*
 * Builds SavedNetworksViewModel instances from a stored context and device info whenever a
 * ViewModelProvider asks for one.
 */
package wifisettings.ui.compose

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.SavedNetworksViewModel

/**
 * Factory for creating a [SavedNetworksViewModel] from a [Context] and a [DeviceInfo].
 */
@Suppress("UNCHECKED_CAST")
internal class SavedNetworksViewModelFactory(
    mContext: Context,
    mDeviceInfo: DeviceInfo,
) : ViewModelProvider.Factory {

    private val deviceInfo: DeviceInfo = mDeviceInfo
    private val context: Context = mContext

    /**
     * Every call returns a new SavedNetworksViewModel whatever modelClass is; the cast to T is
     * unchecked because of erasure.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SavedNetworksViewModel(
            context,
            deviceInfo
        ) as T
}
