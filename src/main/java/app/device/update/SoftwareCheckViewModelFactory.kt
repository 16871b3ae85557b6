/*
 * Creates a SoftwareCheckViewModel from the stored device record. It ignores modelClass and casts
 * the result unchecked to T.
 */
package app.device.update

import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckViewModel

class SoftwareCheckViewModelFactory(
    val deviceRecord: com.garmin.android.apps.dive.database.dto.DeviceRecord
) : androidx.lifecycle.ViewModelProvider.Factory {

    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SoftwareCheckViewModel(deviceRecord) as T
    }
}
