/*
 * Creates a BleUpdateViewModel from the device record and update data held at construction. It
 * ignores modelClass, so every request returns that view model type, cast unchecked to T.
 */
package app.device.update

import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateViewModel
import com.garmin.android.apps.dive.util.updates.UpdateManager

class BleUpdateViewModelFactory(
    val deviceRecord: com.garmin.android.apps.dive.database.dto.DeviceRecord,
    val updateData: UpdateManager.UpdateData
) : androidx.lifecycle.ViewModelProvider.Factory {

    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BleUpdateViewModel(deviceRecord, updateData) as T
    }
}
