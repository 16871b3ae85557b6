package removal

import android.content.Context
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.more.settings.ValmeRelViewModel
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil
import device.bluetooth.DeviceTransform

/**
 * The transform of a device settings REMOVE_DEVICE row: the device that the row removes, the
 * view model whose status names the primary devices, and the removal helper that does the work.
 */
open class RemoveDeviceTransform(
    context: Context,
    val deviceHolder: DeviceHolder,
    val repository: DeviceRemovalUtil = DeviceRemovalUtil
) : DeviceTransform(context) {

    /** The device that the row removes. */
    val device: DeviceRecord
        get() = deviceHolder.deviceRecord

    class DeviceHolder(val deviceRecord: DeviceRecord, val viewModel: ValmeRelViewModel)
}
