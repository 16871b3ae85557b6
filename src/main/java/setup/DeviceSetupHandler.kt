package setup

import android.app.Activity
import app.device.context.AbstractDeviceContext
import com.garmin.android.apps.dive.database.dto.DeviceRecord

/**
 * The shared state of one device's settings screen, held by the screen that opened it: [first] is
 * the device record, [second] that screen. The settings jobs leave a finished primary-device
 * removal's alert data in [third].
 */
class DeviceSetupHandler(device: DeviceRecord, activity: Activity) : AbstractDeviceContext() {
    init {
        first = device
        second = activity
    }
}
