package transforms

import android.content.Context
import device.bluetooth.DeviceTransform

/**
 * The transform of a device settings MANAGE_DEVICE_PRIORITY row: the device's unit id, and the
 * context that opens the device-priority screen.
 */
open class ManageDeviceTransform(context: Context, val unitId: Long) : DeviceTransform(context) {

    val navigator: Context
        get() = context
}
