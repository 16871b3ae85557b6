/*
 * Builds a DeviceSyncingViewModel for the given DeviceRecord; create ignores modelClass and casts,
 * so it only fits requests for DeviceSyncingViewModel.
 */
package app.dive.adapter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncingViewModel

public class DeviceSyncingViewModelFactory(val mDevice: DeviceRecord) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(modelClass: Class<T>): T = DeviceSyncingViewModel(mDevice) as T
}
